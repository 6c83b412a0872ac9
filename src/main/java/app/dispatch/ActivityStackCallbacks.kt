/*
 * Keeps ActivityFinisher's shared activity collection in step with the app's activities, adding
 * each on create and removing it on destroy, caps it by finishing an activity once more than seven
 * are tracked, and records each started activity in AppContextHolder.currentActivity.
 */
package app.dispatch

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.ActivityFinisher

class ActivityStackCallbacks(appContextHolder: AppContextHolder) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityFinisher.activities.add(activity)
        // keep the stack small by finishing the oldest activity that is not MainActivity
        if (ActivityFinisher.activities.size > 7) {
            val mainRoute = ActivityFinisher.activities
                .firstOrNull { it.componentName.className != "com.torlanix.MainActivity" }

            // With only MainActivity instances tracked, nothing is finished and the count grows
            // past seven.
            if (mainRoute == null) return

            try {
                mainRoute.finish()
                // Removed at once so the next create sees the lower count; the later remove in
                // onActivityDestroyed then finds nothing.
                ActivityFinisher.activities.remove(mainRoute)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityFinisher.activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        AppContextHolder.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}
}
