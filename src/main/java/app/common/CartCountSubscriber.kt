/*
 * Parses each non-blank cart count reply into the shared cartCount LiveData, then notifies the
 * optional callback.
 */
package app.common

import app.api.ApiObserver

class CartCountSubscriber(private val callback: CartCountRepository.CartCountCallback?) : ApiObserver<String>() {

    override fun onNext(count: String) {
        if (!count.isBlank()) {
            CartCountRepository.cartCount.postValue(count.toInt())
            callback?.onSuccess()
        }
    }

}
