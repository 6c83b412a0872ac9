/*
 * Applies each animation frame's value as the go-to-top image's alpha and redraws it. Both
 * didIndex branches do the same. The animator must produce Int values, or the cast throws.
 */
package sidebar2

import android.animation.ValueAnimator
import android.widget.ImageView

class GoToTopAnimatorListener(private val goToTop: ImageView, private val didIndex: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (this.didIndex) {
            0 -> {
                this.goToTop.imageAlpha = valueAnimator.animatedValue as Int
                this.goToTop.invalidate()
            }
            else -> {
                this.goToTop.imageAlpha = valueAnimator.animatedValue as Int
                this.goToTop.invalidate()
            }
        }
    }
}
