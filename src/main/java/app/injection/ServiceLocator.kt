package app.injection

import component.ShoppingCartComponent

/** Holds the shopping cart component that the cart module builds when the app starts. */
object ServiceLocator {

    /** Set by the cart module's init; read by the cart screens. */
    lateinit var shoppingCartComponent: ShoppingCartComponent

    /** The shopping cart component. */
    @JvmStatic
    fun get(): ShoppingCartComponent = shoppingCartComponent
}
