package app.injection

import app.brivanor.registration.CmsModuleLoader
import app.cart.CartTaskRunner
import carterror.OnShoppingCartErrorListener
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.CyteRoService
import cartdata.ShoppingCartDataManager
import component.ShoppingCartComponent

/**
 * The shopping cart component: built once from its modules, it hands every cart screen the same
 * data manager and the runner of the cart requests.
 */
class DependencyContainer(
    cmsModuleLoader: CmsModuleLoader,
    /** Runs the cart requests (load, phantom member, send to cart, registration setting). */
    val cartHandler: CartTaskRunner,
    /** Told of cart errors when no screen is; null when nothing listens. */
    val errorListener: OnShoppingCartErrorListener?,
) : ShoppingCartComponent {

    override val shoppingCartDataManager: ShoppingCartDataManager by lazy {
        cmsModuleLoader.provideShoppingCartDataManager()
    }

    /** The coupon service the cart's coupon selector takes keyed-in codes with. */
    val service: CyteRoService
        get() = TorlaNixApiClient.cyteRoService
}
