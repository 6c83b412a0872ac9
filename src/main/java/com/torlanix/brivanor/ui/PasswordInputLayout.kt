package com.torlanix.brivanor.ui

import android.animation.Animator
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout

/**
 * A password field of the member zone's change-password form: [text] is what the member typed, and
 * [runAnimation] shakes the field when the server rejects it.
 */
class PasswordInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val editText: EditText = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        isSingleLine = true
    }

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The typed password; null before anything is typed. */
    val text: String?
        get() = editText.text?.toString()

    fun setHint(hint: CharSequence) {
        editText.hint = hint
    }

    fun runAnimation(listener: Animator.AnimatorListener) {
        shake(listener)
    }
}
