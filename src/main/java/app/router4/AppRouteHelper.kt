@file:JvmName("AppRouteHelper")

package app.router4

import android.os.Bundle
import app.cms.AppConfig
import app.page.SalePageListFilter
import app.route.contentRedirectRoute
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.CategoryType
import com.torlanix.nineyirouter.RouteMeta
import navigator.NavigatorActionsBuilder
import routing.AppRouter

/**
 * Builds a content-redirect route for the key, and a fresh empty Bundle is used when none is
 * passed.
 */
fun AppRouter.openContentRedirect(
    key: String,
    bundle: Bundle = Bundle(),
    block: (NavigatorActionsBuilder.() -> Unit)? = null
): RouteMeta {
    val meta = contentRedirectRoute(
        args = ContentRedirectActivityArgs(key, bundle)
    )
    // Adds the caller's navigator actions, if any, to the route
    meta.withInfo {
        // With a null block no navigator actions are registered, so the route keeps its defaults.
        if (block != null) {
            navigatorActions(block)
        }
    }
    return meta
}

/**
 * Same as openContentRedirect with no navigator actions.
 */
fun AppRouter.openContentFragment(key: String, bundle: Bundle): RouteMeta = openContentRedirect(key, bundle)

/**
 * Creates bundle for sale page list navigation based on the PX app flag.
 * For PX apps, creates bundle for PxSalePageListMainFragment.
 * For other apps, creates bundle for SalePageListFragment with the given category type.
 */
@JvmOverloads
fun createSalePageListArgs(
    categoryId: Int,
    listMode: SalePageListFilter? = null,
    sort: String? = null,
    categoryType: CategoryType = CategoryType.Shop
): Bundle {
    // The PX branch drops listMode and categoryType, so those filters only reach the non-PX list.
    return if (AppConfig.isPxMode()) {
        PxSalePageListMainFragmentArgs(
            categoryId,
            sort
        ).toBundle()
    } else {
        // The leading false is passed positionally, so the argument order must match
        // SalePageListFragmentArgs.
        SalePageListFragmentArgs(
            false,
            categoryId,
            categoryType,
            listMode,
            sort
        ).toBundle()
    }
}

/**
 * Returns the route path for sale page list based on the PX app flag.
 */
fun getSalePageListPath(): String {
    // This must follow the same isPxApp check as createSalePageListArgs, or the path and bundle
    // would name different fragments.
    return if (AppConfig.isPxMode()) {
        "com.torlanix.base.router.args.PxSalePageListMainFragment"
    } else {
        "com.torlanix.base.router.args.SalePageListFragment"
    }
}
