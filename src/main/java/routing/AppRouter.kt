package routing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.dispatch.AppContextHolder
import app.dispatch.StringRes2
import app.route.webViewContentRoute
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.web.WebViewWithControlsFragment
import veltero.LoginView
import veltero.VelteRo

/**
 * The app's router handle: builds routes by key. Route helpers for particular screens are
 * extension functions on it.
 */
object AppRouter {

    @JvmStatic
    val instance: AppRouter
        get() = this

    fun createRouteMeta(key: String): RouteMeta = VelteRo.createRouteMeta(key)

    fun buildRoute(key: String): RouteMeta = createRouteMeta(key)

    fun route(key: String): RouteMeta = createRouteMeta(key)

    /**
     * A route to the link [url], started with the intent [flags]; [action] is the intent action
     * the link is opened with, kept in the route's extras. A link no route is registered for is
     * opened by the router's fallback (web and phone links).
     */
    fun createRoute(url: String, flags: Int, action: String): RouteMeta = createRouteMeta(url).withExtras {
        putString(EXTRA_INTENT_ACTION, action)
    }.also { it.flags = flags }

    /**
     * The route for [key] with [bundle] as its extras.
     */
    fun routeTo(key: String, bundle: Bundle?): RouteMeta = createRouteMeta(key).withInfo {
        putBundle(bundle)
    }

    /**
     * Hands [url] back to the app itself as an intent with [intentAction], so the screen that
     * handles the app's links opens it.
     */
    fun openUrl(url: String, intentAction: String) {
        val context = AppContextHolder.context
        val intent = Intent(intentAction, Uri.parse(url))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * The coupon page opened on its [path] tab ("list" for the shop's coupons, "myecoupon" for the
     * member's), showing the coupons of [type] ("coupon", "freeshippingecoupon"...; all when null).
     */
    fun routeOf(path: String, type: String?): RouteMeta = VelteRo.route(StringRes2.routingCouponMainActivity).withInfo {
        putBundle(Bundle().apply {
            putString("mainTab", path)
            putString("type", type)
        })
    }

    /** The coupon page on its [path] tab with the coupons of [type], as the member dashboard names it (see [routeOf]). */
    @JvmStatic
    fun route(path: String, type: String?): RouteMeta = routeOf(path, type)

    /** The coupon page on its [path] tab with the coupons of [type] (see [routeOf]). */
    fun createDestination(path: String, type: String?): RouteMeta = routeOf(path, type)

    /** The coupon page on its [tab] tab, all coupon types (see [routeOf]). */
    fun routeToTab(tab: String): RouteMeta = routeOf(tab, null)

    /** The detail page of the e-coupon [couponId] (slave [slaveId]), opened from [from]. */
    fun buildCyteRoRoute(couponId: Long, slaveId: Long, from: String): RouteMeta = couponDetailRoute(couponId, slaveId, from)

    /**
     * The coupon detail page of coupon [couponId]; [slaveId] is the member's copy of it (0 or null:
     * none), and [from] tells where the page was opened from (one of the arg_from_ values).
     */
    @JvmStatic
    fun couponDetailRoute(couponId: Long, slaveId: Long?, from: String): RouteMeta =
        VelteRo.route(StringRes2.routingCouponDetailActivity).withInfo {
            putBundle(Bundle().apply {
                putLong("couponId", couponId)
                putLong("slaveId", slaveId ?: 0L)
                putString("from", from)
            })
        }

    /**
     * The shop coupon detail page of coupon [couponId]; with [isTakeDirect] the coupon is collected
     * as soon as the page opens.
     */
    @JvmStatic
    fun toCouponDetail(couponId: Long, isTakeDirect: Boolean): RouteMeta =
        VelteRo.route(StringRes2.routingShopCouponDetailActivity).withInfo {
            putBundle(Bundle().apply {
                putLong("couponId", couponId)
                putBoolean("isTakeDirect", isTakeDirect)
            })
        }

    /** The same coupon detail route, as the coupon lists name it. */
    @JvmStatic
    fun couponRoute(couponId: Long, slaveId: Long?, from: String): RouteMeta = couponDetailRoute(couponId, slaveId, from)

    /** The same coupon detail route, as the member's coupon list names it. */
    @JvmStatic
    fun couponDetail(couponId: Long, slaveId: Long?, from: String): RouteMeta = couponDetailRoute(couponId, slaveId, from)

    /** A gift coupon's detail, on the same coupon detail page. */
    @JvmStatic
    fun giftCouponDetail(couponId: Long, slaveId: Long?, from: String): RouteMeta = couponDetailRoute(couponId, slaveId, from)

    /** The route to the login page. */
    fun loginRoute(): RouteMeta = VelteRo.route(StringRes2.routingLoginMainFragment)

    /** The router that opens the login page (this router; see [navigateToLogin]). */
    @JvmStatic
    fun getLoginRouter(): AppRouter = this

    /** Opens the login page from [context]; [callback] is told how the login ended. */
    fun navigateToLogin(context: Context?, callback: LoginView?) {
        loginRoute().navigate(context, callback)
    }

    /**
     * The exchange locations of a gift coupon: the web page [url] in the web activity, with the
     * coupon as JSON ([retainParam]) handed on to the page.
     */
    fun giftCouponRoute(retainParam: String, url: String): RouteMeta = webViewContentRoute(
        WebActivityArgs(
            targetName = WebViewWithControlsFragment::class.java.name,
            targetArguments = Bundle().apply { putString(RETAIN_PARAM, retainParam) },
            extraUrl = url,
        )
    )

    /**
     * A new route to the same key with the same extras and options, to be started again later.
     */
    fun copyRoute(route: RouteMeta): RouteMeta {
        val copy = RouteMeta(route.context, route.path)
        copy.extras.putAll(route.extras)
        copy.flags = route.flags
        copy.requestCode = route.requestCode
        copy.enterAnim = route.enterAnim
        copy.exitAnim = route.exitAnim
        copy.navigator = route.navigator
        copy.interceptorEntries.putAll(route.interceptorEntries)
        return copy
    }

    /** The argument key of the JSON a web page is handed on by [giftCouponRoute]. */
    const val RETAIN_PARAM = "com.torlanix.extra.retainParam"

    /** The extras key of the intent action a route made by [createRoute] is opened with. */
    const val EXTRA_INTENT_ACTION = "com.torlanix.extra.intentAction"
}
