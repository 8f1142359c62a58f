/*
 * Plain public-field holder for a request id, a satisfaction flag with its reason and selection,
 * and five further values kept as strings.
 */
package sa.gov.dalvorix.tawasul.model;

public class SurveyObject{
	public String requestID;
    public boolean isSatisfied;
    public String   unSatisfiedReason;
    public String   unSatisfiedSelection;
    public String   loginToSys;
    public String   receiveCreateMsg;
    public String   receiveResolveMsg;
    public String   resolveSatisfy;
    public String   serviceSatisfy;
}
