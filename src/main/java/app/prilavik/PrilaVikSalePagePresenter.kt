/*
 * Loads the full sale page behind the tapped card, then picks one of three paths. A failed load
 * shows an error toast, a page with SKUs opens the SKU dialog, and any other page has one unit
 * added, with the outcome reported to the view. Loading shows before the coroutine starts and
 * hides in finally, whichever path runs.
 */
package app.prilavik

import app.api3.ApiResultCode
import app.dispatch.StringRes2
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import cartevent.AddToShoppingCartMode
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Presenter of one buy-extra card: puts the card's sale page in the cart from [mode], straight
 * away when it has no SKU choices, else through the SKU dialog of [view].
 */
class PrilaVikSalePagePresenter(
    private val mode: AddToShoppingCartMode,
    private val view: PrilaVikSalePageContract.View,
    private val helper: PrilaVikHelper
) {

    /**
     * A main-thread scope, so the view calls inside the launched coroutine need no thread switch.
     */
    private val scope = MainScope()

    @JvmField
    var salePageId: Int = 0
    @JvmField
    var salePageCode: String? = null
    @JvmField
    var salePageKindDef: String? = null

    fun addToCart(salePage: SalePage) {
        view.showLoading()
        scope.launch {
            try {
                val wrapper = helper.getSalePage(salePage.getId())
                when {
                    // EMPTY is compared by equality; it is the marker for a sale page that could
                    // not be loaded.
                    wrapper == SalePageWrapper.EMPTY -> view.showToast(StringRes2.salepage_error_message)
                    wrapper.hasSKU() -> view.showSkuDialog(wrapper, mode)
                    else -> {
                        val returnCode = helper.addToCart(wrapper)
                        if (returnCode == null) {
                            view.showToast(StringRes2.salepage_error_message)
                        } else if (ApiResultCode.API5101.name == returnCode.ReturnCode) {
                            view.addToShoppingCart(wrapper, mode)
                            view.trackEvent(mode.getGaCategory(), mode.getGaAction(), wrapper.title)
                            view.onRequestResult(returnCode)
                        } else {
                            view.showMessage(returnCode.Message ?: "")
                        }
                    }
                }
            } catch (e: Exception) {
                view.showToast(StringRes2.salepage_error_message)
            } finally {
                view.hideLoading()
            }
        }
    }
}
