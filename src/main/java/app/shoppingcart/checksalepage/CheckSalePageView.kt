package app.shoppingcart.checksalepage

import android.content.Context
import android.content.DialogInterface
import cart.CartItem
import app.util2.CartItemData
import app.shoppingcart.checksale.AlertDialogData
import app.shoppingcart.checksale.NearestAvailableTime
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import footer.ShippingFooter
import loyalty.LoyaltyPointViewData
import java.math.BigDecimal

/**
 * Display side of the check-sale page; every method here is a UI effect the presenter asks for and
 * none returns data back.
 */
interface CheckSalePageView {

    val context: Context

    fun showProgress()

    fun dismissLoading()

    /**
     * The listener is optional; with null the dialog only shows the message.
     */
    fun showDialog(message: String, listener: DialogInterface.OnClickListener? = null)

    /**
     * The action id is passed along with the message, so the dialog can offer a follow-up step for
     * that id.
     */
    fun showErrorMessage(message: String, actionId: Int)

    fun showMessage(message: String)

    fun showWarning(message: String)

    fun showSaleItems(sectionList: ArrayList<CartItemData>)

    fun updateCartBadge()

    fun updateCartSummary(cart: ShoppingCartV4)

    fun showRetry()

    fun hideRetry()

    fun enableCheckout()

    fun showCheckoutDialog()

    fun showToast(message: String)

    fun showEmptyView()

    fun hideEmptyView()

    fun navigateBack()

    fun showConfirmDialog(message: String,
                          positiveListener: DialogInterface.OnClickListener,
                          negativeListener: DialogInterface.OnClickListener)

    fun showDiscount(price: BigDecimal)

    fun showPoints(point: BigDecimal)

    fun showCartPage()

    fun showPromotionInfo(info: AlertDialogData)

    fun showEmptyCart()

    fun hideProgressBar()

    /**
     * Position and type let the view redraw just the affected row; errorMessage is null when the
     * add went through.
     */
    fun showAddedItem(item: CartItem, errorMessage: String?, position: Int, type: Int)

    fun showItemError(item: CartItem, errorMessage: String?, position: Int, type: Int)

    fun refreshCartUi()

    fun showCartData(data: ShoppingCartV4)

    fun showRemoveItemConfirm(item: CartItem, position: Int)

    fun showDiscountPrice(discount: BigDecimal)

    fun updateItemQuantity(item: CartItem, position: Int, qty: Int)

    fun resetSelection()

    fun clearSelection()

    /**
     * Footer object exposed so promotion state can be shown below the list.
     */
    val promotionPresenter: ShippingFooter

    fun showPromotionItems(list: List<SalePageList>)

    /**
     * Callback gets whether points are redeemed plus the points and discount to apply; it may be
     * null when no result is needed.
     */
    fun showLoyaltyDialog(loyaltyPoint: LoyaltyPointViewData?,
                          callback: ((isRedeem: Boolean, checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) -> Unit)?)

    fun showCouponDialog(nearestAvailableTime: NearestAvailableTime?)
}
