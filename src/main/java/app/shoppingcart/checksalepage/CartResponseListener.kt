/*
 * Handles a loaded cart in one of two ways, chosen by an action code set through the constructors.
 * It either chains a promotion fetch onto the cart or passes the cart to a plain function. Codes 0
 * and 1 fetch promotion info through the presenter's repo and subscribe CartPromotionRefresher or
 * CartPromotionLoader to the result.
 */
package app.shoppingcart.checksalepage

import cart.ShoppingCartCallback
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import app.rx.PageObserver

class CartResponseListener private constructor(private val action: Int,
                                               private val listener: Any) : ShoppingCartCallback {
    /**
     * Give 0 or 1 here: any other code reaches the branch that casts the listener to a function.
     */
    constructor(listener: CheckSalePagePresenter2, action: Int) : this(action, listener)

    /**
     * A function listener is always paired with code 2, so onShoppingCartLoaded calls it directly
     * with the cart.
     */
    constructor(listener: (cart: ShoppingCartV4) -> Unit) : this(2, listener)

    override fun onShoppingCartLoaded(cart: ShoppingCartV4) {
        when (action) {
            0 -> {
                val presenter = listener as CheckSalePagePresenter2
                presenter.repo.fetchPromotionInfo(cart.shoppingCartData)
                        .subscribeWith(PageObserver.of(CartPromotionRefresher(cart, presenter)))
            }
            1 -> {
                val presenter = listener as CheckSalePagePresenter2
                presenter.repo.fetchPromotionInfo(cart.shoppingCartData)
                        .subscribeWith(PageObserver.of(CartPromotionLoader(cart, presenter)))
            }
            else -> {
                (listener as ((cart: ShoppingCartV4) -> Unit))(cart)
            }
        }
    }
}
