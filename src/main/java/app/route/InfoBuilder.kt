package app.route

import android.os.Bundle
import app.router.RouteInterceptorRegistration
import app.router3.ActivityNavigator
import app.router3.FragmentNavigator
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import routing.RouteInterceptorKey
import kotlin.reflect.KClass
import navigator.NavigatorActionsBuilder

/**
 * Receiver of RouteMeta.withInfo: adds extras to the route and chooses how it opens.
 */
class InfoBuilder(private val route: RouteMeta) {

    fun putBundle(bundle: Bundle?) {
        bundle?.let { route.extras.putAll(it) }
    }

    /** Applies [info], a shared route set-up such as a screen's open options, to this route. */
    fun add(info: (InfoBuilder) -> Unit) {
        info(this)
    }

    /**
     * Opens the route as an activity, with the navigator set up by [config].
     */
    fun activity(config: (ActivityNavigator) -> Unit) {
        route.navigator = ActivityNavigator().apply(config)
    }

    /**
     * Opens the route as a fragment, with the navigator set up by [config].
     */
    fun fragment(config: (FragmentNavigator) -> Unit) {
        route.navigator = FragmentNavigator().apply(config)
    }

    /**
     * The same as [fragment]: opens the route as a fragment, with the navigator set up by [config].
     */
    fun setInfo(config: (FragmentNavigator) -> Unit) {
        fragment(config)
    }

    /**
     * The same as [fragment]: opens the route as a fragment, with the navigator set up by [config].
     */
    fun setOption(config: FragmentNavigator.() -> Unit) {
        route.navigator = FragmentNavigator().apply(config)
    }

    /**
     * Settings this route gives the interceptor of [type] when it runs.
     */
    fun <T : RouteInterceptor> withInterceptInfo(type: KClass<T>, config: (RouteInterceptorRegistration) -> Unit) {
        val registration = RouteInterceptorRegistration(RouteInterceptorKey(type))
        config(registration)
        route.interceptorEntries[type.java.name] = registration.entry
    }

    /** Hands the private page id on to the route's destination. */
    fun withArguments(privatePageId: String) {
        route.extras.putString("privatePageId", privatePageId)
    }

    /**
     * Sets how the route opens through a [NavigatorActionsBuilder].
     */
    fun navigatorActions(block: NavigatorActionsBuilder.() -> Unit) {
        NavigatorActionsBuilder(this).block()
    }
}
