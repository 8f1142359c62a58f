/*
 * Describes one child request type parsed from JSON with upper-case snake-case keys; the
 * description and summary each come as a pair, an unsuffixed key and an _EN key.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.requesttype

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a missing key is not a parse error, but code
 * reading these values must handle null.
 */
data class ChildRequestTypeEntity     (@SerializedName("DEPT_CODE")
                                       var deptCode: String? = null,

                                       @SerializedName("REQUEST_TYPE_DESC")
                                       var requestTypeDesc: String? = null,

                                       @SerializedName("REQUEST_TYPE_DESC_EN")
                                       var requestTypeDescEn: String? = null,

                                       @SerializedName("REQUEST_TYPE_ID")
                                       var requestTypeId: Int? = null,

                                       @SerializedName("REQUEST_TYPE_SUMMARY")
                                       var requestTypeSummary: String? = null,

                                       @SerializedName("REQUEST_TYPE_SUMMARY_EN")
                                       var requestTypeSummaryEn: String? = null
                                      )
