package com.torlanix.brivanor.ui

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The column that holds the change-password fields; [playAnimation] shakes the whole form when the
 * new password does not meet the rules.
 */
class PasswordFormLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun playAnimation(listener: Animator.AnimatorListener) {
        shake(listener)
    }
}
