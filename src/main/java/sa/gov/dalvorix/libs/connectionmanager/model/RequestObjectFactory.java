/*
 * Builds a request object for the given type: DATAREQ gives a RequestObject, FILEREQ gives a
 * FileRequestObject, and any other value gives null.
 */
package sa.gov.dalvorix.libs.connectionmanager.model;

public class RequestObjectFactory {

    public enum ReqType {
        DATAREQ, FILEREQ
    }

    public RequestObject createRequestObject(ReqType reqType) {
        switch (reqType) {
            case DATAREQ:
                return new RequestObject();

            case FILEREQ:
                return new FileRequestObject();

            default:
                return null;
        }
    }
}
