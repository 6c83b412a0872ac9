/*
 * Describes one sale page as an entry in a list. PromotionData imports it under the name
 * SalePageSummary for its salePageList property.
 */
package app.salepage.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * It has the same fourteen JSON keys as SalePageDetailResponse, in a different order. As a plain
 * class, it compares by identity.
 */
class SalePageResponse(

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

	@SerializedName("picList")
	val picList: List<String>? = null,

	@SerializedName("suggestPrice")
	val suggestPrice: BigDecimal? = null,

	@SerializedName("sellingQty")
	val sellingQty: Int? = null,

	@SerializedName("isSoldOut")
	val isSoldOut: Boolean? = null,

	@SerializedName("statusDef")
	val statusDef: String? = null,

	@SerializedName("salePageCode")
	val salePageCode: String? = null,

	@SerializedName("sellingStartDateTime")
	val sellingStartDateTime: Long? = null,

	@SerializedName("soldOutActionType")
	val soldOutActionType: String? = null
)
