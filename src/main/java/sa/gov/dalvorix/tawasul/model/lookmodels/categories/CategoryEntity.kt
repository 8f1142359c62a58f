/*
 * Maps one JSON category entry, keyed by the annotated wire names, onto nullable properties.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.categories

import com.google.gson.annotations.SerializedName

/**
 * Defaults on every parameter let absent JSON keys stay null.
 */
data class CategoryEntity (@SerializedName("CategoryCount")
                           var categoryCount: Int? = null,

                           @SerializedName("StatusDesc")
                           var statusDesc: String? = null,

                           @SerializedName("StatusId")
                           var statusId: Int? = null
                          )
