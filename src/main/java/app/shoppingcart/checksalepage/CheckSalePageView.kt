package app.shoppingcart.checksalepage

import android.content.Context
import android.content.DialogInterface
import app.prilavik.PrilaVikCallbacks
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
interface CheckSalePageView : PrilaVikCallbacks {

    fun getContext(): Context?

    fun showProgress()

    fun hideEmptyCart()

    /**
     * The listener is optional; with null the dialog only shows the message.
     */
    fun showDialog(message: String, listener: DialogInterface.OnClickListener? = null)

    /** The presenter's one-button dialog: the button runs [confirmListener]. */
    fun showDialog(title: String, confirmListener: DialogButtonClickListener) =
        showDialog(title, DialogInterface.OnClickListener { _, _ -> confirmListener.onButtonClick() })

    /**
     * The duration is passed along with the message, as the toast's length.
     */
    fun showErrorMessage(message: String, duration: Int)

    fun showMessage(message: String)

    fun showBubbleHint(message: String)

    fun showSaleItems(shoppingCartDataList: ArrayList<CartItemData>)

    fun updateCartBadge()

    /** The threshold buy-extra data came back: its row is inserted as [updateCartBadge] does. */
    override fun onDataCleared() = updateCartBadge()

    fun updateCartBadgeHidden()

    fun goToCheckoutAndDelivery(shoppingCart: ShoppingCartV4)

    fun enableCheckout()

    fun showToast(redirectUrl: String)

    fun showEmptyView()

    fun hideEmptyView()

    fun navigateBack()

    fun navigateToLogin()

    fun showConfirmDialog(message: String,
                          positiveClick: DialogInterface.OnClickListener,
                          neutralClick: DialogInterface.OnClickListener)

    /** The presenter's two-button dialog: each button runs its own listener. */
    fun showConfirmDialog(title: String,
                          confirmListener: DialogButtonClickListener,
                          cancelListener: DialogButtonClickListener) =
        showConfirmDialog(
            title,
            DialogInterface.OnClickListener { _, _ -> confirmListener.onButtonClick() },
            DialogInterface.OnClickListener { _, _ -> cancelListener.onButtonClick() }
        )

    fun showOverShippingLimit(priceLimit: BigDecimal)

    fun showPoints(priceLimit: BigDecimal)

    fun showCanNotShippingMessage()

    fun showNotSelectedShippingMessage()

    fun showStep1ApiError()

    fun showPromotionInfo(alertDialogData: AlertDialogData)

    fun showEmptyCart()

    fun hideProgressBar()

    /**
     * Position lets the view redraw just the affected row; the type def and quantity go with the
     * item to the cart.
     */
    fun updateItemOptionWithSalePage(cartItem: CartItem, typeDefStr: String, qty: Int, itemPosition: Int)

    fun updateItemOption(cartItem: CartItem, typeDefStr: String, qty: Int, itemPosition: Int)

    /** The member moves [item] to the favourites, from the row at [type]. */
    fun showAddedItem(item: CartItem, errorMessage: String?, position: Int, type: Int)

    fun refreshCartUi()

    fun showCartData(shoppingCartV4: ShoppingCartV4)

    fun showRemoveItemConfirm(item: CartItem, position: Int)

    fun showDiscountPrice(unReachPurchaseExtraAmount: BigDecimal)

    fun updateItemQuantity(item: CartItem, viewType: Int, position: Int)

    fun resetSelection()

    fun clearSelection()

    /**
     * Footer object exposed so promotion state can be shown below the list.
     */
    fun getPromotionPresenter(): ShippingFooter

    fun showSoldOutDialog(soldOutList: List<SalePageList>)

    /**
     * Callback gets whether points are redeemed plus the points and discount to apply.
     */
    fun showLoyaltyDialog(viewData: LoyaltyPointViewData,
                          onDataChanged: (Boolean, BigDecimal, BigDecimal) -> Unit)

    fun showCouponDialog(nearestAvailableTime: NearestAvailableTime)

    /** Hears the button of a dialog the presenter shows. */
    fun interface DialogButtonClickListener {
        fun onButtonClick()
    }
}
