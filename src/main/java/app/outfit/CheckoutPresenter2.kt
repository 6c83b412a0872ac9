package app.outfit

import cartdata.ShoppingCartDataManager
import cartflow.DeliveryOption
import rx.CompositeDisposableHelper

/**
 * Checkout presenter
 */
class CheckoutPresenter2(
    private val mDataManager: ShoppingCartDataManager
) {
    /**
     * The helper is created here and is not injected.
     */
    private val compositeDisposableHelper = CompositeDisposableHelper()
    var selectedOption: DeliveryOption? = null

}
