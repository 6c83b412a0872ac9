/*
 * Hides the reminder's mContext view and clears the controller's animating flag when an animation
 * ends, then runs the caller's callback; start, cancel and repeat add nothing.
 */
package telrinex.reminder

import android.animation.Animator
import android.view.View
import com.torlanix.px.telrinex.TelriNexReminderController

class ReminderAnimatorListener(private val controller: TelriNexReminderController,private val callback : () ->Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        controller.binding.mContext.visibility = View.GONE
        controller.isAnimating = false
        // Runs last, so the callback sees mContext gone and isAnimating already false.
        callback.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

}
