package dorbelix

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.ui.AddShoppingCartButton

/** A favourites row's add to cart: the list shows its progress dialog while the request runs. */
class AddToCartListener(private val holder: SalePageViewHolder) : AddShoppingCartButton.Callback() {

    override fun onStart() {
        holder.listener.onShowProgress()
    }

    override fun onComplete(returnCode: ReturnCode) {
        holder.listener.onHideProgress()
    }
}
