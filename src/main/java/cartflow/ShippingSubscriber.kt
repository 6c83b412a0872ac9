package cartflow

import android.content.Context
import android.widget.Toast
import app.api.ApiObserver
import app.api3.ApiResultCode
import app.log.Logger
import callback.ShippingSuccessCallback
import com.torlanix.R
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode

/**
 * Hands the fetched pay and shipping display settings to [callback]. The cart must go on without
 * them when they can't be had, so a failed or rejected answer hands on empty settings (after
 * telling the member on [context]).
 */
class ShippingSubscriber(
    private val context: Context,
    private val callback: ShippingSuccessCallback,
) : ApiObserver<ShopPayShippingReturnCode>() {

    override fun onNext(result: ShopPayShippingReturnCode) {
        val data = result.data
        if (ApiResultCode.from(result.returnCode) == ApiResultCode.API0001 && data != null) {
            callback.onShippingLoaded(data)
        } else {
            callback.onShippingLoaded(emptyData())
        }
    }

    override fun onError(e: Throwable) {
        Logger.logError(e)
        Toast.makeText(context, R.string.data_error, Toast.LENGTH_SHORT).show()
        callback.onShippingLoaded(emptyData())
    }

    private fun emptyData() = ShopPayShippingData(ArrayList(), ArrayList())
}
