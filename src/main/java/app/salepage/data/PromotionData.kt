/*
 * Holds one promotion as Gson reads it from JSON. Each property is bound to the key of the same
 * name through @SerializedName and stays null when that key is missing. The class writes its own
 * equals, hashCode and toString over the same eight properties, which replace the versions a data
 * class would generate.
 */
package app.salepage.data

import app.salepage.data.SalePageResponse as SalePageSummary
import com.google.gson.annotations.SerializedName

data class PromotionData (

    @SerializedName("promotionId")
    val promotionId: Int? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("appTagLabel")
    val appTagLabel: String? = null,

    @SerializedName("startDateTime")
    val startDateTime: String? = null,

    @SerializedName("endDateTime")
    val endDateTime: String? = null,

    @SerializedName("salePageList")
    val salePageList: List<SalePageSummary>? = null,

    @SerializedName("isPromotionEngine")
    val isPromotionEngine: Boolean? = null,

    @SerializedName("extraDateTimeText")
    val extraDateTimeText: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromotionData) return false

        if (promotionId != other.promotionId) return false
        if (name != other.name) return false
        if (appTagLabel != other.appTagLabel) return false
        if (startDateTime != other.startDateTime) return false
        if (endDateTime != other.endDateTime) return false
        // List equality compares each element with SalePageResponse.equals. That class does not
        // override equals, so two lists match only when they hold the same instances in the same
        // order.
        if (salePageList != other.salePageList) return false
        if (isPromotionEngine != other.isPromotionEngine) return false
        if (extraDateTimeText != other.extraDateTimeText) return false

        return true
    }

    override fun hashCode(): Int {
        // A null property adds 0 to the hash. For example, with promotionId 5 and every other
        // property null, each later step only multiplies by 31, so the result is 5 times 31 to the
        // seventh power. This uses the same properties as equals, so objects that are equal always
        // get the same hash.
        var result = promotionId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (appTagLabel?.hashCode() ?: 0)
        result = 31 * result + (startDateTime?.hashCode() ?: 0)
        result = 31 * result + (endDateTime?.hashCode() ?: 0)
        result = 31 * result + (salePageList?.hashCode() ?: 0)
        result = 31 * result + (isPromotionEngine?.hashCode() ?: 0)
        result = 31 * result + (extraDateTimeText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PromotionDataResponse(promotionId=$promotionId, name=$name, appTagLabel=$appTagLabel, startTime=$startDateTime, endTime=$endDateTime, salePageList=$salePageList, isPromotionEngine=$isPromotionEngine, extraDateTimeText=$extraDateTimeText)"
    }
}
