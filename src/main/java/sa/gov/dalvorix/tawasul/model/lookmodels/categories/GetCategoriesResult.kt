/*
 * Wraps a categories response, pairing the Code and Message strings with the CategoryEntity
 * records parsed from its Result array.
 */
package sa.gov.dalvorix.tawasul.model.lookmodels.categories

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * When Result is absent, result keeps its empty-list default.
 */
data class GetCategoriesResult (@SerializedName("Code")
                                var code: String? = null,

                                @SerializedName("Message")
                                var message: String? = null,

                                @SerializedName("Result")
                                var result: ArrayList<CategoryEntity> = ArrayList()
                               )
