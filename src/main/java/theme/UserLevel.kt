package theme

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * How high a screen's app bar (or a bar under it, such as a tab strip) stands above the content:
 * flat, raised, or left as it is.
 */
enum class UserLevel(private val elevationDp: Float?) {
    LevelZero(0f),
    LevelOne(4f),
    DontChange(null);

    companion object {
        /** Gives [view] the elevation of [level]; DontChange leaves it. */
        @JvmStatic
        fun elevate(view: View?, level: UserLevel) {
            if (view == null) return
            val dp = level.elevationDp ?: return
            view.elevation = dp * view.resources.displayMetrics.density
        }

        /** Gives the action bar of [activity] the elevation of [level]; DontChange leaves it. */
        @JvmStatic
        fun elevate(activity: Activity, level: UserLevel) {
            val dp = level.elevationDp ?: return
            val elevation = dp * activity.resources.displayMetrics.density
            if (activity is AppCompatActivity) {
                activity.supportActionBar?.elevation = elevation
            } else {
                activity.actionBar?.elevation = elevation
            }
        }
    }
}
