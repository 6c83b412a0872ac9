package addcart

import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn

/**
 * The product page's add-to-cart listener: its presence makes a completed add reload the
 * shopping cart.
 */
object DefaultAddShoppingCartListener : ShoppingCartAddShoppingCartBtn.OnAddShoppingCartListener
