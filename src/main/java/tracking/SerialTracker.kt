package tracking

import android.app.Activity
import app.rx.AnalyticsTracker

/**
 * Records a screen under its serial name (the screen's name followed by the id of what it shows).
 */
class SerialTracker private constructor() {

    fun record(activity: Activity?, serialName: String) {
        AnalyticsTracker.getInstance().setScreenName(serialName, activity?.javaClass?.simpleName)
    }

    companion object {
        private val instance = SerialTracker()

        @JvmStatic
        fun getInstance(): SerialTracker = instance
    }
}
