/*
 * Navigates to the given route, passing null as the second argument, then finishes the holder
 * activity.
 */
package app.dispatch

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.RouteMeta

class RouteFinishAction(private val activity: ContentFragmentHolderActivity) : (RouteMeta) -> Unit {

    override fun invoke(meta: RouteMeta) {
        meta.navigate(activity, null)
        activity.finish()
    }
}
