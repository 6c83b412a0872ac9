package com.torlanix.nineyirouter

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.route.InfoBuilder
import app.router.RouteInterceptorEntry
import app.router3.RouteNavigator
import com.torlanix.nineyirouter.airport.RouterAirport
import com.torlanix.nineyirouter.exception.InitException
import ic.AnimationSpec
import veltero.LoginView
import veltero.VelteRoEngine

/**
 * One route request: the key ([path]) of a registered destination, with the extras, flags and
 * navigator options to open it with. [navigate] runs the interceptors and then opens it.
 */
class RouteMeta(context: Context?, val path: String) : Parcelable {

    private var hostContext: Context? = context

    /**
     * The context the route was built with, else the application context given to VelteRo.
     */
    val context: Context
        get() = hostContext ?: VelteRoEngine.context ?: throw InitException("VelteRo context not init!")

    /**
     * The route key, as registered by a RouteSpec or a navigation graph.
     */
    val destinationName: String
        get() = path

    val extras: Bundle = Bundle()

    var flags: Int? = null

    /**
     * A negative value starts the activity without asking for a result.
     */
    var requestCode: Int = -1

    var enterAnim: Int = -1

    var exitAnim: Int = -1

    /**
     * Set through [withInfo]; when null the dispatcher picks one from the destination's type.
     */
    var navigator: RouteNavigator? = null

    /**
     * Per-route interceptor settings, keyed by the interceptor's class name.
     */
    val interceptorEntries: MutableMap<String, RouteInterceptorEntry> = HashMap()

    init {
        // Routes whose spec is also an AnimationSpec take its transition.
        (RouterAirport.destinations[path]?.spec as? AnimationSpec)?.let {
            enterAnim = it.enterAnim
            exitAnim = it.exitAnim
        }
    }

    /**
     * The class registered for this key; throws when the key is unknown.
     */
    val destination: Class<*>
        @Throws(ClassNotFoundException::class)
        get() = Class.forName(
            RouterAirport.destinations[path]?.destinationName ?: throw ClassNotFoundException("No route registered for $path")
        )

    /**
     * True when no destination is registered under this key, e.g. a target no determiner matched.
     */
    fun isEmpty(): Boolean = !RouterAirport.destinations.containsKey(path)

    fun withInfo(block: InfoBuilder.() -> Unit): RouteMeta {
        InfoBuilder(this).block()
        return this
    }

    fun withExtras(block: Bundle.() -> Unit): RouteMeta {
        extras.block()
        return this
    }

    /**
     * Runs the interceptors for this route and, unless one stops it, opens the destination.
     */
    @JvmOverloads
    fun navigate(context: Context?, callback: LoginView? = null) {
        if (context != null) {
            hostContext = context
        }
        VelteRoEngine.routerService.navigate(this, this.context, callback)
    }

    @JvmOverloads
    fun start(context: Context?, callback: LoginView? = null) = navigate(context, callback)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeBundle(extras)
        dest.writeValue(this.flags)
        dest.writeInt(requestCode)
        dest.writeInt(enterAnim)
        dest.writeInt(exitAnim)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RouteMeta> {
        override fun createFromParcel(source: Parcel): RouteMeta {
            val meta = RouteMeta(null, source.readString() ?: "")
            source.readBundle(RouteMeta::class.java.classLoader)?.let { meta.extras.putAll(it) }
            meta.flags = source.readValue(Int::class.java.classLoader) as Int?
            meta.requestCode = source.readInt()
            meta.enterAnim = source.readInt()
            meta.exitAnim = source.readInt()
            return meta
        }

        override fun newArray(size: Int): Array<RouteMeta?> = arrayOfNulls(size)
    }
}
