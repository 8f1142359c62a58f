/*
 * Holds one requester-title lookup entry, read by Gson from uppercase service keys. It carries a
 * title name and a separate English name.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.beneficiaryTitle

import com.google.gson.annotations.SerializedName

/**
 * Only the title code is numeric. Every field defaults to null, so a key missing from the JSON
 * leaves that property null.
 */
data class BeneficiaryItem(
    @SerializedName("BENEF_TYPE_ID") var benefTypeId: String? = null,
    @SerializedName("DEPT_TYPE_RCV_TICKET") var deptTypeRcvTicket: String? = null,
    @SerializedName("REQUESTER_TITLE_CODE") var requesterTitleCode: Int? = null,
    @SerializedName("REQUESTER_TITLE_NAME")var requesterTitleName: String? = null,
    @SerializedName("REQUESTER_TITLE_NAME_EN") var requesterTitleNameEn: String? = null,
    @SerializedName("REQUESTER_TITLE_TYPE") var requesterTitleType: String? = null
)
