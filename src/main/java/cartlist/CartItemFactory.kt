package cartlist

import android.content.res.Resources
import app.util2.CartItemData
import cart.item.SalePageDeliveryItem
import cartwrapper.SalePageItemWrapper
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import promotionsalepage.PromotionRowWrapper
import ui.DensityUtils

/**
 * Makes the rows of the cart list from [cart]: a row for each sale page of a group, and a row for
 * each promotion.
 */
class CartItemFactory(val cart: ShoppingCartV4?) {

    /** The two passes over the cart's sale page groups: the ordinary ones, then the gift e-coupon ones. */
    enum class SalePageType {
        Normal,
        GiftCoupon,
    }

    /** [dp] in pixels of the device's screen. */
    fun marginPx(dp: Int): Int = DensityUtils.dpToPx(dp, Resources.getSystem().displayMetrics)

    /** Whether [items] already holds a row of class [type]. */
    fun hasItemOfType(items: List<CartItemData>, type: Class<*>): Boolean = items.any { type.isInstance(it) }

    /**
     * Adds a row for each sale page of [group] to [items]: an ordinary sale page becomes a delivery
     * row, with its selected delivery period if it has one; a gift e-coupon sale page a sale page
     * row.
     */
    fun addSalePageGroup(type: SalePageType, items: MutableList<CartItemData>, group: SalePageGroupList) {
        val data = cart?.shoppingCartData
        val slaveId = data?.selectedCyteRoSlaveId ?: 0L
        group.salePageList.orEmpty().forEachIndexed { index, salePage ->
            when (type) {
                SalePageType.Normal -> {
                    val period = data?.selectedDeliveryPeriodList
                        ?.firstOrNull { it.saleProductSkuId == salePage.saleProductSKUId.toLong() }
                    items += SalePageDeliveryItem(salePage, slaveId, period != null, period, false)
                }
                SalePageType.GiftCoupon ->
                    items += SalePageItemWrapper(salePage, if (index == 0) marginPx(14) else 0)
            }
        }
    }

    /** A row for each of [promotions], listed under row type [viewType]. */
    fun getPromotionItems(promotions: List<PromotionList>, viewType: Int): List<CartItemData> =
        promotions.map {
            PromotionRowWrapper(
                (it.promotionId ?: 0L).toInt(),
                it.title.orEmpty(),
                it.typeDef,
                it.isPromotionMatchCondition == true,
                viewType,
            )
        }
}
