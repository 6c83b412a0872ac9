package component

import cartdata.ShoppingCartDataManager

/** What the shopping cart module's component gives its screens. */
interface ShoppingCartComponent {
    /** The one cart data manager that every cart screen shares. */
    val shoppingCartDataManager: ShoppingCartDataManager
}
