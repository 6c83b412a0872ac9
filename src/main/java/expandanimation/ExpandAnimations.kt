package expandanimation

import android.provider.Settings
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup

/**
 * Animates a change of a list row's content as the row growing or shrinking.
 */
object ExpandAnimationsHelper {

    /**
     * Runs [change] with its size change animated: in [list] when the list is at its height limit
     * (so its rows move), else in the parent of [row].
     */
    fun run(change: () -> Unit, row: ViewGroup?, list: ViewGroup?) {
        val sceneRoot = list ?: row?.parent as? ViewGroup ?: row
        if (sceneRoot != null) {
            TransitionManager.beginDelayedTransition(sceneRoot, AutoTransition().setDuration(200L))
        }
        change()
    }
}

/** The helper that animates this view's expanding; null when the system's animations are off. */
val View.expendAnimationsHelper: ExpandAnimationsHelper?
    get() = if (Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f) {
        ExpandAnimationsHelper
    } else {
        null
    }
