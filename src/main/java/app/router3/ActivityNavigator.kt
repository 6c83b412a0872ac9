/*
 * Starts the route's destination activity with the route's extras. It takes flags, the request
 * code and the transition animations from this navigator where they are set, and from the route
 * otherwise, then invokes the callback.
 */
package app.router3

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.torlanix.nineyirouter.RouteMeta
import veltero.VelteRoEngine

class ActivityNavigator : RouteNavigator {
    private var enterAnim = -1
    private var exitAnim = -1
    private var requestCode: Int? = null
    private var flags: Int? = null

    fun setFlags(flag: Int) {
        this.flags = flag
    }

    @Throws(ClassNotFoundException::class)
    override fun navigate(
        route: RouteMeta,
        context: Context,
        callback: (route: RouteMeta) -> Unit,
    ) {
        val intent = Intent(context, route.destination)
        intent.putExtras(route.extras)

        // A flag set through setFlags overrides the route's flag. A result of 0 leaves the
        // intent's flags untouched.
        val flags = this.flags ?: route.flags ?: 0
        if (flags != 0) {
            intent.flags = flags
        }

        // Non activity, need FLAG_ACTIVITY_NEW_TASK
        val isActivityContext = context is Activity
        if (!isActivityContext) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // A negative request code means a plain start, so a route request code of -1 falls through
        // to startActivity.
        val requestCode = requestCode ?: route.requestCode
        if (requestCode >= 0) { // Need start for result
            if (isActivityContext) {
                ActivityCompat.startActivityForResult(context as Activity, intent, requestCode, route.extras)
            } else {
                // From a non-activity context nothing is started, only a warning is logged, and
                // the callback still runs.
                VelteRoEngine.logger.run { logWarning(getTag(), "Must use [navigation(activity, ...)] to support [startActivityForResult]") }
            }
        } else {
            ContextCompat.startActivity(context, intent, route.extras)
        }

        // -1 means unset, so the route's animations fill in only unset slots. Once a slot holds a
        // value other than -1, that value stays for later navigations on this instance.
        if (-1 == enterAnim) {
            enterAnim = route.enterAnim
        }
        if (-1 == exitAnim) {
            exitAnim = route.exitAnim
        }

        // The transition is overridden only when both animations are set and there is an activity
        // to apply them to.
        if (-1 != enterAnim && -1 != exitAnim && isActivityContext) {
            (context as Activity).overridePendingTransition(enterAnim, exitAnim)
        }

        callback.invoke(route)
    }
}
