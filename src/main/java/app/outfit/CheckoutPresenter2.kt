/*
 * Holds a cart data manager, its own disposable helper and the chosen delivery option, which is
 * null until set.
 */
package app.outfit

import cartdata.ShoppingCartDataManager
import cartflow.DeliveryOption
import rx.CompositeDisposableHelper

/**
 * Checkout presenter
 */
class CheckoutPresenter2(
    val dataManager: ShoppingCartDataManager
) {
    val compositeDisposableHelper = CompositeDisposableHelper()
    var selectedOption: DeliveryOption? = null

}
