/*
 * Handles the add-to-cart response by first hiding the progress bar. Return code API5101 refreshes
 * the cart count and then plays the success animation with the added quantity. Any other result
 * with a message shows it in a dialog, and a null result only hides the bar.
 */
package productsku.ui

import android.view.View
import app.api3.ApiResultCode
import app.common.CartCountRepository
import alert.AlertHelper as MessageDialogs
import app.dispatch.DialogClickHandler
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.product.sku.SkuAddCartView as ProductSKUView

class BackInStockResultCallback(
    private val skuView: ProductSKUView,
    private val qty: Int,
) : (ReturnCode?) -> Unit {
    override fun invoke(result: ReturnCode?) {
        skuView.progressBar.visibility = View.GONE
        when {
            // The success animation starts inside the refresh callback, so it runs after the cart
            // count has been refreshed.
            result != null && result.ReturnCode == ApiResultCode.API5101.toString() -> {
                CartCountRepository.refresh {
                    skuView.startSkuSuccessAnimation(qty)
                }
            }
            result?.Message != null -> {
                MessageDialogs.showMessage(skuView.context, result.Message, DialogClickHandler(skuView))
            }
        }
    }
}
