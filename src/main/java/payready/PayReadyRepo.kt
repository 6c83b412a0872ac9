/*
 * Holds the page's pay process JSON and sends the trade order; a response with no body becomes a
 * result of three empty strings.
 */
package payready

import app.api.ShoppingCartApi
import com.torlanix.data.model.shoppingcart.SendTradeOrderResult

class PayReadyRepo {
    var payProcessData: String = ""

    suspend fun sendTradeOrder(body: String): SendTradeOrderResult {
        return ShoppingCartApi.getService().sendTradeOrder(body).body() ?: SendTradeOrderResult("", "", "")
    }

}
