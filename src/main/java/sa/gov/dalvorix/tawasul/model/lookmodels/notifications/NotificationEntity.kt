/*
 * Models a notification response whose Result is a single integer rather than a list, alongside
 * Code and Message strings.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.notifications

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave these properties null.
 */
data class NotificationEntity (@SerializedName("Code")
                               var code: String? = null,

                               @SerializedName("Message")
                               var message: String? = null,

                               @SerializedName("Result")
                               var result: Int? = null
                              )
