/*
 * Enumerates request statuses, each tied to an integer code, and offers lookups over them:
 * fromInteger turns a received code back into a constant, and two predicates tell whether a status
 * permits editing or an objection. The codes are not contiguous. 9, 17 and 20 have no constant,
 * and fromInteger returns null for those and for any other value outside the listed ones.
 */
package sa.gov.dalvorix.tawasul.model;

public enum TawasulRequestStatus {
    // Types of request status
    REQUEST_STATUS_NEW(1), REQUEST_STATUS_SOLUTION_DISSATISFACTION(2), REQUEST_STATUS_INITIAL_SOLUTION(
            3), REQUEST_STATUS_FINAL_SOLUTION(4), REQUEST_STATUS_SENT_FOR_MORE_INFORMATION(
            5), REQUEST_STATUS_DECISION_TAKEN_ON_REQUEST(
            6), REQUEST_STATUS_INQUIRY_FROM_CONSULTANT(
            7), REQUEST_STATUS_RECEIVER_FEEDBACK_TO_CONSULTANT(
            8), REQUEST_STATUS_NEW_INTERVIEW_WITH_MINISTER(
            10), REQUEST_STATUS_INCOMPLETE_INFORMATION_INTERVIEW_WITH_MINISTER(
            11), REQUEST_STATUS_BENEFICIARY_INTERVIEW_WITH_MINISTER(
            12), REQUEST_STATUS_APPROVED_INTERVIEW_WITH_MINISTER(
            13), REQUEST_STATUS_CLOSED_INTERVIEW_WITH_MINISTER(
            14), REQUEST_STATUS_SCHEDULED_INTERVIEW_WITH_MINISTER(
            15), REQUEST_STATUS_INTERVIEW_WITH_MINISTER_COMPLETED(
            16), REQUEST_STATUS_INCOMPLETE(
            18), REQUEST_STATUS_BENEFICIARY_UPDATE_REQUEST(
            19), SENT_FOR_FEEDBACK_INTERVIEW_WITH_MINISTER(
            21), FEEDBACK_RECEIVED_INTERVIEW_WITH_MINISTER(22);

    /**
     * Integer code given in each constant's declaration, for example 18 for
     * REQUEST_STATUS_INCOMPLETE and 22 for FEEDBACK_RECEIVED_INTERVIEW_WITH_MINISTER.
     */
    private int type;

    TawasulRequestStatus(int type) {
        this.type = type;
    }

    /**
     * Maps codes through its own explicit switch and never reads the type field, so a new constant
     * needs a matching case here as well. Without that case its code falls through to null. For
     * example, fromInteger(22) yields FEEDBACK_RECEIVED_INTERVIEW_WITH_MINISTER, while
     * fromInteger(9) matches no case and returns null.
     */
    public static TawasulRequestStatus fromInteger(int x) {
        switch (x) {
            case 1:
                return REQUEST_STATUS_NEW;
            case 2:
                return REQUEST_STATUS_SOLUTION_DISSATISFACTION;
            case 3:
                return REQUEST_STATUS_INITIAL_SOLUTION;
            case 4:
                return REQUEST_STATUS_FINAL_SOLUTION;
            case 5:
                return REQUEST_STATUS_SENT_FOR_MORE_INFORMATION;
            case 6:
                return REQUEST_STATUS_DECISION_TAKEN_ON_REQUEST;
            case 7:
                return REQUEST_STATUS_INQUIRY_FROM_CONSULTANT;
            case 8:
                return REQUEST_STATUS_RECEIVER_FEEDBACK_TO_CONSULTANT;
            case 10:
                return REQUEST_STATUS_NEW_INTERVIEW_WITH_MINISTER;
            case 11:
                return REQUEST_STATUS_INCOMPLETE_INFORMATION_INTERVIEW_WITH_MINISTER;
            case 12:
                return REQUEST_STATUS_BENEFICIARY_INTERVIEW_WITH_MINISTER;
            case 13:
                return REQUEST_STATUS_APPROVED_INTERVIEW_WITH_MINISTER;
            case 14:
                return REQUEST_STATUS_CLOSED_INTERVIEW_WITH_MINISTER;
            case 15:
                return REQUEST_STATUS_SCHEDULED_INTERVIEW_WITH_MINISTER;
            case 16:
                return REQUEST_STATUS_INTERVIEW_WITH_MINISTER_COMPLETED;
            case 18:
                return REQUEST_STATUS_INCOMPLETE;
            case 19:
                return REQUEST_STATUS_BENEFICIARY_UPDATE_REQUEST;
            case 21:
                return SENT_FOR_FEEDBACK_INTERVIEW_WITH_MINISTER;
            case 22:
                return FEEDBACK_RECEIVED_INTERVIEW_WITH_MINISTER;
        }
        // Reached for any unlisted code, so callers must handle a null result.
        return null;
    }

    /**
     * status must not be null, because a switch on a null enum reference throws
     * NullPointerException. Check the result of fromInteger before passing it here.
     */
    public static boolean isEditAllowed(TawasulRequestStatus status) {
        // Return true if the given status is REQUEST_STATUS_INCOMPLETE or
        // REQUEST_STATUS_INCOMPLETE_INFORMATION_INTERVIEW_WITH_MINISTER
        switch (status) {
            case REQUEST_STATUS_INCOMPLETE:
            case REQUEST_STATUS_INCOMPLETE_INFORMATION_INTERVIEW_WITH_MINISTER:
                return true;
        }
        return false;
    }

    /**
     * Same non-null precondition as isEditAllowed. Every status except
     * REQUEST_STATUS_INITIAL_SOLUTION (code 3) falls through to false, including
     * REQUEST_STATUS_FINAL_SOLUTION (code 4).
     */
    public static boolean isObjectionAllowed(TawasulRequestStatus status) {
        // Return true only if the given status is REQUEST_STATUS_INITIAL_SOLUTION
        switch (status) {
            case REQUEST_STATUS_INITIAL_SOLUTION:
                return true;
        }
        return false;
    }
}
