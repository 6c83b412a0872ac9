/*
 * Hands screen names to the shared AnalyticsTracker through one process-wide instance;
 * sendScreenName only calls setScreenName.
 */
package tracking

import android.app.Activity
import app.rx.AnalyticsTracker

/**
 * Names the screen an activity is showing, for analytics.
 */
class ScreenTracker private constructor() {

    fun setScreenName(activity: Activity?, screenName: String) {
        // The activity's simple class name goes along with the screen name, or null when no
        // activity is given.
        AnalyticsTracker.getInstance().setScreenName(screenName, activity?.javaClass?.simpleName)
    }

    fun sendScreenName(activity: Activity?, screenName: String) = setScreenName(activity, screenName)

    companion object {
        private val instance = ScreenTracker()

        @JvmStatic
        fun getInstance(): ScreenTracker = instance
    }
}
