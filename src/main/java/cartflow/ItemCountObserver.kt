package cartflow

import androidx.fragment.app.Fragment
import app.api.ApiObserver
import app.common.CartCountRepository
import app.prilavik.CartCountProvider

/**
 * Takes the cart's item count the server answered (a number as text) for the cart page, whose
 * buy-extra offers use [countProvider], and publishes it as the app's cart count. A blank answer,
 * or one for a page no longer added, changes nothing.
 */
class ItemCountObserver(
    private val fragment: Fragment,
    val countProvider: CartCountProvider?,
) : ApiObserver<String>() {

    override fun onNext(count: String) {
        if (count.isBlank() || !fragment.isAdded) return
        CartCountRepository.cartCount.postValue(count.trim().toInt())
    }
}
