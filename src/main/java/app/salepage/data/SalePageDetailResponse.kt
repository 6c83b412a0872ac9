/*
 * Describes the full detail of one sale page as Gson reads it from JSON. Every field is nullable
 * and stays null when its key is missing.
 */
package app.salepage.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * This is a plain class, so equality is by identity. Both prices are BigDecimal, which keeps
 * decimal values exact, and sellingStartDateTime is read as a number, not as text.
 */
class SalePageDetailResponse(

    @SerializedName("soldOutActionType")
    val soldOutActionType: String? = null,

    @SerializedName("salePageId")
    val salePageId: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("price")
    val price: BigDecimal? = null,

    @SerializedName("picUrl")
    val picUrl: String? = null,

    @SerializedName("dynamicPicUrl")
    val dynamicPicUrl: String? = null,

    @SerializedName("isDynamicPic")
    val isDynamicPic: Boolean? = null,

    @SerializedName("suggestPrice")
    val suggestPrice: BigDecimal? = null,

    @SerializedName("sellingQty")
    val sellingQty: Int? = null,

    @SerializedName("isSoldOut")
    val isSoldOut: Boolean? = null,

    @SerializedName("picList")
    val picList: List<String>? = null,

    @SerializedName("statusDef")
    val statusDef: String? = null,

    @SerializedName("sellingStartDateTime")
    val sellingStartDateTime: Long? = null,

    @SerializedName("salePageCode")
    val salePageCode: String? = null
)
