/*
 * Runs when promotion info arrives for a loaded cart. It turns the captured cart's returnCode into
 * an ApiResultCode and hands it, with that same cart, to the presenter's handleReturnCode.
 */
package app.shoppingcart.checksalepage

import app.api3.ApiResultCode
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class CartPromotionLoader(private val cartData: ShoppingCartV4,
                          private val presenter: CheckSalePagePresenter2) : (ShoppingCartPromotionResponse) -> Unit {
    override fun invoke(value: ShoppingCartPromotionResponse) {
        val code = ApiResultCode.from(cartData.returnCode)
        presenter.handleReturnCode(code, cartData)
    }
}
