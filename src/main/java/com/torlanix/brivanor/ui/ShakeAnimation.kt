package com.torlanix.brivanor.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

/**
 * Shakes the view sideways once (about half a second) to show that its input was rejected; the
 * listener hears the animation's end.
 */
internal fun View.shake(listener: Animator.AnimatorListener) {
    val offset = 10f * resources.displayMetrics.density
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, offset, -offset, offset, -offset, offset / 2, -offset / 2, 0f)
        .apply {
            duration = 500
            addListener(listener)
        }
        .start()
}
