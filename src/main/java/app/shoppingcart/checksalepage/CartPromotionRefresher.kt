/*
 * Takes the same steps as CartPromotionLoader: the captured cart's returnCode, converted by
 * ApiResultCode.from, goes to handleReturnCode. CartResponseListener uses this class for code 0
 * and the loader for code 1.
 */
package app.shoppingcart.checksalepage

import app.api3.ApiResultCode
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class CartPromotionRefresher(private val cartData: ShoppingCartV4,
                             private val presenter: CheckSalePagePresenter2) : (ShoppingCartPromotionResponse) -> Unit {
    override fun invoke(p1: ShoppingCartPromotionResponse) {
        val code = ApiResultCode.from(cartData.returnCode)
        presenter.handleReturnCode(code, cartData)
    }
}
