package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import navargs.BundleArgsReader
import route.args.BundleArgs as NavArgs

/**
 * Arguments of the home screen: the route to open once MainActivity is up, if any.
 */
data class MainActivityArgs @JvmOverloads constructor(
    val route: RouteMeta? = null,
) : NavArgs {

    @Suppress("unused")
    override fun toBundle(): Bundle {
        val ret = Bundle()
        ret.run {
            BundleArgsReader.put(
                RouteMeta::class.java, ret, route, "route"
            )
        }
        return ret
    }

    companion object {
        @JvmStatic
        @Suppress("unused")
        fun fromBundle(bundle: Bundle): MainActivityArgs {
            return MainActivityArgs(
                route = bundle.run {
                    BundleArgsReader.getOptional(
                        RouteMeta::class.java, bundle, "route"
                    )
                },
            )
        }
    }
}
