/*
 * Defines what a checkout screen offers its presenter. This covers showing messages and errors in
 * several forms and rendering delivery types, payment methods, prices, discounts and cart data. It
 * also covers statistics, the empty-cart state, loading, refresh, the submit button, string lookup
 * and stock checks.
 */
package app.outfit

import android.content.DialogInterface
import androidx.annotation.StringRes
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import statistics.CheckoutStatistics
import java.math.BigDecimal

interface ShoppingCartCheckoutView {
    /**
     * The return type is a non-null String, so an implementation must return some value even when
     * no delivery option is chosen.
     */
    fun getSelectedDeliveryId(): String

    fun showAlert(title: String, message: String)
    fun showDialog(message: String)
    fun showToast(message: String)
    fun showMessage(message: String)
    fun showInfo(message: String)
    fun showResultError(code: ReturnCode, message: String, shippingId: Int, paymentId: Int)
    fun showCartError(code: ReturnCode, message: String, shippingId: Int, paymentId: Int)
    fun showErrorMessage(message: String)
    fun showWarning(message: String)
    /**
     * The listener receives the dialog's button presses. CheckoutClickListener and
     * StatisticsClickListener in this package are listeners of this kind.
     */
    fun showConfirmDialog(message: String, listener: DialogInterface.OnClickListener)

    fun showDeliveryTypes(deliveryTypes: List<DeliveryTypeItem>)
    fun showPaymentMethods(paymentMethods: List<DisplayShippingTypeWrapper>)
    fun showDiscount(title: String, discount: BigDecimal)
    fun showPriceInfo(title: String, price: BigDecimal)

    fun showCartData(data: ShoppingCartData)
    fun showStatistics(type: StatisticsTypeDef, listener: CheckoutStatistics.StatisticsListener)
    fun showEmptyCart()

    fun hideLoading()
    fun refreshCart()
    fun setSubmitEnabled(enabled: Boolean)
    /**
     * Lets callers resolve string resources through the view without holding an Android Context
     * themselves.
     */
    fun getString(@StringRes resId: Int): String

    fun hasStock(productId: String, quantity: Int): Boolean
}
