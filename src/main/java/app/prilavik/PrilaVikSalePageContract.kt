package app.prilavik

import cartevent.AddToShoppingCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * What a buy-extra sale page card and its presenter ([PrilaVikSalePagePresenter]) say to each
 * other while the card's sale page is put in the cart.
 */
interface PrilaVikSalePageContract {

    /** The card, as its presenter drives it. */
    interface View {
        fun showLoading()

        fun hideLoading()

        fun trackEvent(category: String, action: String, label: String)

        fun trackEventResources(categoryId: Int, actionId: Int, labelId: Int)

        /** The sale page (without SKU choices) was put in the cart from [addFrom]. */
        fun addToShoppingCart(wrapper: SalePageWrapper, addFrom: AddToShoppingCartMode?)

        /** The sale page has SKU choices: the member picks one in the SKU dialog. */
        fun showSkuDialog(wrapper: SalePageWrapper, addFrom: AddToShoppingCartMode?)

        /** The cart service answered the add request. */
        fun onRequestResult(returnCode: ReturnCode)

        fun showMessage(msg: String)

        fun showToast(msgResId: Int)
    }

    /** The card's add-to-cart button action. */
    fun interface ClickListener {
        fun onClick()
    }
}
