/*
 * Makes a GarviNor hint visible when its fade-in animator ends. Start, repeat and cancel do
 * nothing.
 */
package garvinor

import android.animation.Animator
import android.view.View

class VisibilityAnimatorListener(private val hint: GarviNor) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationCancel(animation: Animator) {
        // Do nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled fade still shows the
        // hint.
        hint.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Do nothing
    }
}
