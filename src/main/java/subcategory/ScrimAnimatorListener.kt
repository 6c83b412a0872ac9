/*
 * Hides the scrim once collapse's fade-out animation ends.
 */
package subcategory

import android.animation.Animator
import android.view.View
import com.torlanix.base.views.custom.ScrimView

internal class ScrimAnimatorListener(private val scrim: ScrimView): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * A cancel also ends the animation, so a cut-short fade still hides the scrim.
     */
    override fun onAnimationEnd(animation: Animator) {
        scrim.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
