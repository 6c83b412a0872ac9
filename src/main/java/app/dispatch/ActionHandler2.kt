package app.dispatch

import app.launcher.ContentRedirectDestination
import app.nav.AppNavigator
import com.torlanix.product.ProductPageActivity

/**
 * The nearby-store-stocks popup's selection callback on the product page: opens the picked
 * store's location page from the page of [host].
 */
class ActionHandler2(@JvmField val host: ProductPageActivity.BottomButtonListener) : (Int) -> Unit {
    override fun invoke(storeId: Int) {
        (AppNavigator.createLocationPickupDestination(storeId.toString()) as ContentRedirectDestination).launch(host.activity)
    }
}
