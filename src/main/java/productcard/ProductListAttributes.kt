package productcard

import com.torlanix.graphql.api.fragment.SalePageListResponse
import time.DateTime
import java.math.BigDecimal

/**
 * The products of a sale page list response, as [CouponProductItem]s in the server's order.
 */
class ProductListAttributes(response: SalePageListResponse) {

    val couponProductItems: List<CouponProductItem> =
        response.salePageList?.mapNotNull { entry ->
            val salePage = entry?.fragments?.salePage ?: return@mapNotNull null
            CouponProductItem(
                salePage.salePageId ?: 0,
                salePage.title,
                salePage.price?.let { BigDecimal("$it") } ?: BigDecimal.ZERO,
                salePage.isDynamicPic ?: false,
                salePage.dynamicPicUrl,
                salePage.picList?.filterNotNull() ?: emptyList(),
                salePage.picUrl,
                salePage.suggestPrice?.let { BigDecimal("$it") } ?: BigDecimal.ZERO,
                salePage.isSoldOut ?: false,
                salePage.isComingSoon ?: false,
                // The list sends the start time as epoch milliseconds in text form.
                salePage.sellingStartDateTime?.toLongOrNull()?.let { DateTime(it) },
                salePage.soldOutActionType ?: ""
            )
        } ?: emptyList()
}
