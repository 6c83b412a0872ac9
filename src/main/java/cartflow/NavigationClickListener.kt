package cartflow

import android.app.Activity
import android.view.View

/** The cart toolbar's back arrow: goes back as the system back key does. */
class NavigationClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
