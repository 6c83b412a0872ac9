package productcard

import time.DateTime
import java.io.Serializable
import java.math.BigDecimal

/**
 * A sale page as a product list query returns it: id, title, prices, pictures and sale state.
 * An empty placeholder has id 0 and null texts.
 */
data class CouponProductItem(
    val salePageId: Int,
    val title: String?,
    val price: BigDecimal?,
    val isDynamicPic: Boolean,
    val dynamicPicUrl: String?,
    val picList: List<String>?,
    val picUrl: String?,
    val suggestPrice: BigDecimal?,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val sellingStartDateTime: DateTime?,
    val soldOutActionType: String?
) : Serializable
