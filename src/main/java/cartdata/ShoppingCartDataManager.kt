package cartdata

import cart.CartItem
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal

/**
 * Holds the shopping cart the cart module works on: the cart JSON last loaded or calculated, and
 * how the cart page must get the cart the next time it shows.
 */
interface ShoppingCartDataManager {

    /** What the member does on a cart line: its remove, minus and plus buttons, the line itself, a promotion of it. */
    interface Listener {
        fun onDeleteCheckBtn(item: CartItem)

        fun onItemSelect(item: CartItem)

        fun onRemoveSaleItem(item: CartItem)

        fun onActionBtn(item: CartItem)

        fun onPromotionCheckClick(promotionId: Int, promotionType: String)
    }

    /** How the cart page gets its cart: fetch it, recalculate it, or read the stored JSON. */
    enum class LoadType {
        GetShoppingCart,
        Calculate,
        FromJson,
    }

    /** How the cart is to be got next. */
    val loadType: LoadType

    /** Sets how the cart is to be got next, e.g. GetShoppingCart after something was added. */
    fun updateLoadType(loadType: LoadType)

    /**
     * A cart request is about to be sent for a page that was refreshing. The stored cart shows no
     * refresh indicator of its own, so there is nothing here to hide; the pages hide their own.
     */
    fun hideRefresh() {}

    /** The stored cart JSON, as sent to the calculate request. */
    val shoppingCartJson: String

    /** Stores [json], the cart the server returned. */
    fun saveShoppingCart(json: String)

    /** The stored cart, parsed. */
    fun getShoppingCart(): ShoppingCartV4

    /** Writes [item]'s quantity into the stored cart, on every line with the same keys. */
    fun updateItem(item: CartItem)

    /**
     * Writes [item]'s quantity into the stored cart's sale page lists outside the groups (sold
     * out, unmapped, under a threshold and the like), on every line with the same keys.
     */
    fun updatePromotion(item: CartItem)

    /** Writes [item]'s delivery period into the stored cart's selected periods. */
    fun updateSelection(item: CartItem)

    /** Sets whether the stored cart pays with loyalty points. */
    fun setLoyaltyPointChecked(isChecked: Boolean)

    /** Sets the loyalty [points] the stored cart pays with and the [discountPrice] they give. */
    fun setLoyaltyPoints(points: BigDecimal, discountPrice: BigDecimal)

    /** Makes [shippingArea] the stored cart's selected shipping area. */
    fun setShippingArea(shippingArea: ShippingArea)

    /** Makes the pay type at [index] of the stored cart's checkout pay types the selected one. */
    fun setPaymentIndex(index: Int)

    /** Makes the shipping type at [index] of the stored cart's checkout shipping types the selected one. */
    fun setShippingIndex(index: Int)

    /**
     * Makes the pay type at [index] the selected one, with [promotionId] as the designated payment
     * promotion the cart uses (0 for none).
     */
    fun setPaymentPromotion(index: Int, promotionId: Long)

    /** [setPaymentPromotion], under the name the delivery option page uses. */
    fun selectPayType(index: Int, designatePaymentPromotionId: Long) {
        setPaymentPromotion(index, designatePaymentPromotionId)
    }

    /**
     * Marks the delivery types of the stored cart picked or not: [selection] maps a delivery
     * type id to whether it is picked; [salesSiteId] is the sales site the cart is for, 0 for the
     * shop itself.
     */
    fun setDeliveryTypeSelection(salesSiteId: Int, selection: Map<String, Boolean>)

    /**
     * The member swiped away the gift e-coupon sale page [salePageId] (such a page is picked, not
     * given a quantity): its lines leave the stored cart's gift e-coupon groups.
     */
    fun selectPage(salePageId: Int)

    /** Makes the coupon [id] the stored cart's coupon (0 for none). */
    fun setSelectedCouponId(id: Long)

    /** Marks the stored cart's gift coupons checked or not: coupon id to whether it is checked. */
    fun setCouponCheckedMap(checked: HashMap<Long, Boolean>)

    /** Makes the shipping coupon [id] the stored cart's shipping coupon (0 for none). */
    fun setSelectedOptionId(id: Long)

    /**
     * A calculate is about to run on the stored cart: its answer is stored, so the cart page
     * then reads the cart from the stored JSON.
     */
    fun prepareCalculate() {
        updateLoadType(LoadType.FromJson)
    }
}
