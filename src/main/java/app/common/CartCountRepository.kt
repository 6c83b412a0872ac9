/*
 * Fetches the shopping cart item count for the configured shop from the web API and publishes it
 * through a shared LiveData. Requests go through the single companion instance, and
 * CartCountSubscriber posts each reply to cartCount and tells the optional callback.
 */
package app.common

import androidx.lifecycle.MutableLiveData
import app.cms.AppConfig
import app.dispatch.FlowableUtils
import com.torlanix.base.api.TorlaNixApiClientV2

class CartCountRepository {

    companion object {

        @JvmField
        val instance = CartCountRepository()

        @JvmField
        val cartCount = MutableLiveData<Int>()

        /** Refreshes the shared [cartCount] from the server; [callback] is told the result. */
        @JvmStatic
        fun refresh(callback: CartCountCallback?) {
            instance.refreshCartCount(callback)
        }
    }

    fun refreshCartCount(callback: CartCountCallback?) {
        // The shop id from the app config is sent as a string.
        val observable = TorlaNixApiClientV2.webApiService
            .getShoppingCartItemCount(AppConfig.applicationHolder.getShopId().toString())
        // The request runs through the shared transformer before subscribing, and the returned
        // subscriber is not kept.
        FlowableUtils.applyTransformer(observable)
            .subscribeWith(CartCountSubscriber(callback))
    }

    fun interface CartCountCallback {
        fun onSuccess()
    }
}
