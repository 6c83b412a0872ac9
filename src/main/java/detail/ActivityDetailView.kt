package detail

import cartevent.AddToShoppingCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * What the activity detail page shows: progress, messages, the SKU dialog of a product added to
 * the cart from the page, and the events it tracks.
 */
interface ActivityDetailView {

    fun showProgress()

    fun hideProgressOnResult(result: ReturnCode)

    fun showMessage(message: String)

    fun showToast(i: Int)

    fun showSkuDialog(salePage: SalePageWrapper, shoppingCartMode: AddToShoppingCartMode)

    fun addToCart(salePage: SalePageWrapper, mode: AddToShoppingCartMode)

    fun goHome()

    fun trackEvent(category: String, action: String, label: String)

    fun trackStringEvent(i: Int, i1: Int, i2: Int)
}
