package welcomepage

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows which screen is in front: NyApp registers it on the application, and it keeps the class
 * name of the activity last resumed, or null while no activity is resumed.
 */
class ScreenTracker(val application: Application) : Application.ActivityLifecycleCallbacks {

    var currentScreen: String? = null
        private set

    override fun onActivityResumed(activity: Activity) {
        currentScreen = activity.javaClass.simpleName
    }

    override fun onActivityPaused(activity: Activity) {
        if (currentScreen == activity.javaClass.simpleName) {
            currentScreen = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
