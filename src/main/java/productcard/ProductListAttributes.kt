package productcard

import com.torlanix.graphql.api.fragment.SalePageListResponse
import java.math.BigDecimal

/**
 * The products of a sale page list response, as [CouponProductItem]s in the server's order.
 */
class ProductListAttributes(response: SalePageListResponse) {

    /** The category's name, shown as the list's title. */
    val title: String? = response.shopCategoryName

    /** Whether the list's header picture shows ("Hide" hides it); the list response does not say, so it shows. */
    val subtitle: String? = null

    /** The list mode the server asks for (b, s or l). */
    val description: String? = response.listModeDef

    /** The sort order the list came in. */
    val orderBy: String? = response.orderByDef

    /** How many products the whole list has. */
    val count: Int = response.totalSize ?: 0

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
                salePage.sellingStartDateTime,
                salePage.soldOutActionType ?: ""
            )
        } ?: emptyList()

    /** The same as [couponProductItems], under the name the list presenter reads. */
    val productCards: List<CouponProductItem>
        get() = couponProductItems
}
