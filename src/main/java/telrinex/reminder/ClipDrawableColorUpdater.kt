/*
 * Recolors a clip drawable on every animation frame by reading the held animator's current value
 * as a color int and applying it as an SRC_IN filter, which tints only the drawable's visible
 * pixels.
 */
package telrinex.reminder

import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

class ClipDrawableColorUpdater(
    private val clipDrawable: ClipDrawable,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        clipDrawable.colorFilter = BlendModeColorFilterCompat
            .createBlendModeColorFilterCompat(
                animator.animatedValue as Int, BlendModeCompat.SRC_IN
            )
    }
}
