package app.router2

import android.content.Context
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs

/**
 * The web address of the page a login was opened for, where its route carries one (a web page's
 * route); null for the others.
 */
class RouteUrlResolver {
    fun resolve(context: Context, args: LoginMainActivityArgs): String? =
        args.routeMeta?.extras?.getString("com.torlanix.extra.url")
}
