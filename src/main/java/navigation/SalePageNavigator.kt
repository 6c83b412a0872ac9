package navigation

import android.app.Activity
import app.dispatch.AnimRes

/** Page transitions of the pages opened over the sale pages and the cart. */
object SalePageNavigator {

    /** The closing page leaves without an animation of its own. */
    @JvmStatic
    fun applyExitTransition(activity: Activity) {
        activity.overridePendingTransition(AnimRes.none_anim, AnimRes.none_anim)
    }
}
