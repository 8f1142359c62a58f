/*
 * Describes a chosen communication type as a KeyValueObject that carries a numeric type id plus a
 * selected constant from one of two parallel enums. The int constants are the shared codes. Both
 * nested enums wrap the same eight codes and convert in both directions through getID and
 * fromInteger. Nothing here keeps the two enum selections or the numeric id in step; each has its
 * own setter and is left to the caller.
 */
package sa.gov.dalvorix.tawasul.model;

public class CommunicationType extends KeyValueObject {

    /**
     * Both nested enums use these codes. The codes are not contiguous, since none is 5, and their
     * declaration order differs from their numeric order: complaint is 1 and suggestion is 2.
     */
    public static final int COMMUNICATION_TYPE_SUGGESTION = 2;
    public static final int COMMUNICATION_TYPE_COMPLAINT = 1;
    public static final int COMMUNICATION_TYPE_REQUEST = 3;
    public static final int COMMUNICATION_TYPE_BOOK_APPOINTMENT = 4;
    public static final int COMMUNICATION_TYPE_INTERVIEW_WITH_MINISTER = 6;
    public static final int COMMUNICATION_TYPE_REPORT = 7;
    public static final int COMMUNICATION_TYPE_CONSULTATION = 8;
    public static final int COMMUNICATION_TYPE_REPORT_MANAGERIAL = 9;

    /**
     * Stored apart from the enum selections. Setting it changes neither selected enum, and setting
     * an enum does not change it.
     */
    private long communicationTypeId;

    /**
     * Wraps each int code in a typed constant; note that NOTICE carries the request code 3.
     */
    public enum CommunicationTypeGeEducation {

        SUGGESTION(COMMUNICATION_TYPE_SUGGESTION),
        COMPLAINT(COMMUNICATION_TYPE_COMPLAINT),
        NOTICE(COMMUNICATION_TYPE_REQUEST),
        REPORT(COMMUNICATION_TYPE_REPORT),
        INTERVIEW_WITH_MINISTER(COMMUNICATION_TYPE_INTERVIEW_WITH_MINISTER),
        CONSULTATION(COMMUNICATION_TYPE_CONSULTATION),
        REPORTMANAGENRIAL(COMMUNICATION_TYPE_REPORT_MANAGERIAL),
        APPOINTMENT(COMMUNICATION_TYPE_BOOK_APPOINTMENT);
        private final int communicationType;

        CommunicationTypeGeEducation(int communicationType) {
            this.communicationType = communicationType;
        }

        public int getID() {
            return this.communicationType;
        }

        /**
         * Switches over the same int constants, so a code added to the enum must also be added
         * here. Any other value, such as 0 or 5, gives null. Example: fromInteger(8) returns
         * CONSULTATION, and CONSULTATION.getID() returns 8 again.
         */
        public static CommunicationTypeGeEducation fromInteger(int x) {
            switch (x) {
                case COMMUNICATION_TYPE_SUGGESTION:
                    return SUGGESTION;
                case COMMUNICATION_TYPE_COMPLAINT:
                    return COMPLAINT;
                case COMMUNICATION_TYPE_REQUEST:
                    return NOTICE;
                case COMMUNICATION_TYPE_REPORT:
                    return REPORT;
                case COMMUNICATION_TYPE_INTERVIEW_WITH_MINISTER:
                    return INTERVIEW_WITH_MINISTER;
                case COMMUNICATION_TYPE_CONSULTATION:
                    return CONSULTATION;
                case COMMUNICATION_TYPE_REPORT_MANAGERIAL:
                    return REPORTMANAGENRIAL;
                case COMMUNICATION_TYPE_BOOK_APPOINTMENT:
                    return APPOINTMENT;
            }
            return null;
        }
    }

    /**
     * Holds the same codes and constant names as CommunicationTypeGeEducation, but it is a
     * separate type, so a value of one cannot be stored in the other's field.
     */
    public enum CommunicationTypeHiEducation {

        SUGGESTION(COMMUNICATION_TYPE_SUGGESTION),
        COMPLAINT(COMMUNICATION_TYPE_COMPLAINT),
        NOTICE(COMMUNICATION_TYPE_REQUEST),
        REPORT(COMMUNICATION_TYPE_REPORT),
        INTERVIEW_WITH_MINISTER(COMMUNICATION_TYPE_INTERVIEW_WITH_MINISTER),
        CONSULTATION(COMMUNICATION_TYPE_CONSULTATION),
        REPORTMANAGENRIAL(COMMUNICATION_TYPE_REPORT_MANAGERIAL),
        APPOINTMENT(COMMUNICATION_TYPE_BOOK_APPOINTMENT);
        private final int communicationType;

        CommunicationTypeHiEducation(int communicationType) {
            this.communicationType = communicationType;
        }

        public int getID() {
            return this.communicationType;
        }

        /**
         * Works like the other enum's fromInteger: a code that is not listed gives null.
         */
        public static CommunicationTypeHiEducation fromInteger(int x) {
            switch (x) {
                case COMMUNICATION_TYPE_SUGGESTION:
                    return SUGGESTION;
                case COMMUNICATION_TYPE_COMPLAINT:
                    return COMPLAINT;
                case COMMUNICATION_TYPE_REQUEST:
                    return NOTICE;
                case COMMUNICATION_TYPE_REPORT:
                    return REPORT;
                case COMMUNICATION_TYPE_INTERVIEW_WITH_MINISTER:
                    return INTERVIEW_WITH_MINISTER;
                case COMMUNICATION_TYPE_CONSULTATION:
                    return CONSULTATION;
                case COMMUNICATION_TYPE_REPORT_MANAGERIAL:
                    return REPORTMANAGENRIAL;
                case COMMUNICATION_TYPE_BOOK_APPOINTMENT:
                    return APPOINTMENT;
            }
            return null;
        }
    }

    /**
     * Both fields start null, so a new CommunicationType has no selection until a setter is
     * called.
     */
    private CommunicationTypeGeEducation mSelectedCTGeEducation;
    private CommunicationTypeHiEducation mSelectedCTHiEducation;

    public CommunicationType() {
        super();
    }

    public CommunicationTypeGeEducation getSelectedCTGeEducation() {
        return mSelectedCTGeEducation;
    }

    public void setSelectedCTGeEducation(CommunicationTypeGeEducation mSelectedCT) {
        this.mSelectedCTGeEducation = mSelectedCT;
    }

    public CommunicationTypeHiEducation getSelectedCTHiEducation() {
        return mSelectedCTHiEducation;
    }

    public void setSelectedCTHiEducation(CommunicationTypeHiEducation mSelectedCT) {
        this.mSelectedCTHiEducation = mSelectedCT;
    }

    public long getCommunicationTypeId() {
        return communicationTypeId;
    }

    public void setCommunicationTypeId(long communicationTypeId) {
        this.communicationTypeId = communicationTypeId;
    }

}
