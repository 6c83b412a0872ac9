package cartflow

import app.prilavik.AmountPrilaVikPresenter
import app.prilavik.PrilaVikPresenter
import cart.ShoppingCartCallback
import carterror.ErrorListener
import rx.CompositeDisposableHelper

/**
 * The host of the shopping cart pages (the cart activity): loads and calculates the cart for them,
 * and holds the disposables of those requests.
 */
interface DeliveryOption {
    /** Holds the requests of the cart pages; cleared when the host stops. */
    fun getDisposableHelper(): CompositeDisposableHelper

    /** Fetches the cart; the callback, if any, gets it. */
    fun loadShoppingCart(callback: ShoppingCartCallback?)

    /** Sends the stored cart to be calculated; the callback, if any, gets the result. */
    fun calculate(callback: ShoppingCartCallback?, errorListener: ErrorListener)

    /** The buy-extra presenter of the item-count offer shown in the cart list. */
    fun getPresenter(): PrilaVikPresenter

    /** The buy-extra presenter of the amount-threshold offer shown in the cart list. */
    fun getListPresenter(): AmountPrilaVikPresenter

    /** A cart page stopped: the requests still running for it are dropped. */
    fun onFragmentStop() {
        getDisposableHelper().clear()
    }
}
