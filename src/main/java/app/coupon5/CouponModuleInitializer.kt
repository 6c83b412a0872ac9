/*
 * Plugs the coupon module into the app's module system. AutoService registers it as a
 * ModuleProvider. It builds the shared coupon component and exposes the router config, the list
 * fragment's class name and the CouponFilter singleton.
 */
package app.coupon5

import app.locale.UserSession
import com.google.auto.service.AutoService
import com.torlanix.module.coupon.router.CouponRouterModule
import com.torlanix.module.coupon.ui.list.CouponListFragment
import couponapi.CouponFilterSpec
import couponapi.ModuleStarter
import app.coupon6.CouponComponentHolder
import app.coupon6.CouponComponent2 as CouponComponentImpl
import app.coupon6.ApiModule
import app.modules.ModuleProvider
import app.modules.ModuleRegistry
import app.modules.ModuleSource
import veltero.RouterModule
import validation.requireInstance

@AutoService(ModuleProvider::class)
class CouponModuleInitializer : ModuleSource, ModuleStarter {
    override fun initialize() {
        // initialize needs a user session already present in the registry. If there is none,
        // checkNotNull throws IllegalStateException.
        val userSession = checkNotNull(ModuleRegistry.getInstance().getUserSession())
        requireInstance(userSession, UserSession::class.java)
        // Replaces any component already stored in the holder.
        CouponComponentHolder.couponComponent =
            CouponComponentImpl(
                ApiModule(),
                userSession
            )
    }

    override fun getConfig(): RouterModule {
        return CouponRouterModule()
    }

    override fun getFragmentName(): String {
        return CouponListFragment::class.java.name
    }

    override fun getCouponFilter(): CouponFilterSpec {
        return CouponFilter
    }
}
