/*
 * Holds shared string keys and numeric codes: extra and result keys, the code that API responses
 * are compared against, and integer tags that tell selection sources apart.
 */
package sa.gov.dalvorix.tawasul.util

object Constants {

    const val REQUEST_MAIN_TYPE_ID = "REQUEST_MAIN_TYPE_ID"
    const val CONST_RESULT_SUCCESS_CODE         = 9995
    const val CONST_RESULT_REFRESH_KEY         = "Refresh_Data"
    const val CONST_RESULT_REFRESH_VALUE         = true
    const val CONST_API_RESPONSE_SUCCESS        = "S2000"
    const val CONST_EMAIL                       = "email"
    const val CONST_SATISFIED                   = "satisfied"
    const val CONST_MESSAGE                     = "message"
    const val CONST_REQUEST_CODE                 = "Request_Code_Tag"
    const val CONST_TICKET_ID                   = "TicketId"
    const val CONST_RESULT_SUCCESS              = "const_result_success"
    const val CONST_SUBJECT                     = "subject"
    const val TAG_BOOL_IS_COMPLAIN              = "Complain_TAG"
    /**
     * The integer tags here are all distinct from each other (1, 2, 3, 4, 5, 6, 9, 22, 23,
     * 1010101); a new tag should take an unused number so that two selections cannot be mistaken
     * for each other.
     */
    const val TAG_ASSOC_SELECTED_ITEM           = 2
    const val TAG_SUPERVISION_SELECTED_ITEM     = 3
    const val TAG_REQ_TYPE_SELECTED_ITEM        = 4
    const val TAG_COMPLAIN_RECIPIENT_SELECTED_ITEM  = 5
    const val TAG_SECTOR_SELECTED_ITEM          = 6
    const val TAG_REQ_SUB_TYPE_SELECTED_ITEM    = 9
    const val TAG_EMAIL                         = "TAG_EMAIL"
    const val TAG_DEPT_SELECTED_ITEM            = 1
    const val TAG_REQUESTER_TITLE_SELECTED_ITEM = 22
    const val TAG_RESIDENCE_PLACE_SELECTED_ITEM = 23
    const val TAG_CLASSIFICATION_SELECTED_ITEM  = 1010101
    const val ATTACHMENT_STORAGE_CAMERA_REQUEST_CODE = 3003
}
