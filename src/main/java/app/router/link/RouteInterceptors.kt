/*
 * Adds a startWithMain step to a RouteMeta's info and returns that same RouteMeta.
 */
package app.router.link

import com.torlanix.base.router.startWithMain
import com.torlanix.nineyirouter.RouteMeta

fun RouteMeta.withInterceptors(): RouteMeta = apply {
    withInfo {
        startWithMain()
    }
}
