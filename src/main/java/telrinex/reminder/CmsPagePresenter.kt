package telrinex.reminder

import android.animation.Animator
import com.torlanix.px.telrinex.TelriNexReminderController

/**
 * Listens to the reminder card sliding up into place: when the slide ends the controller takes
 * the next mode change again.
 */
class CmsPagePresenter(private val controller: TelriNexReminderController) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        controller.isAnimating = false
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
