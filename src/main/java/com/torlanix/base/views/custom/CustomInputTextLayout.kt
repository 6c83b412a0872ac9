package com.torlanix.base.views.custom

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * An input field of the login screens (password, verify code): a text field with an optional icon
 * on its right, which can shake to show a wrong input and keeps its text between pause and resume.
 */
class CustomInputTextLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the field's action (its icon or its keyboard action) is used. */
    interface ActionListener {
        fun onAction()
    }

    val editText: EditText = EditText(context)
    val rightIcon: ImageView = ImageView(context)

    /** Whether the icon on the right is in use; the text leaves room for it. */
    var isRightIconShown: Boolean = false
        set(value) {
            field = value
            rightIcon.visibility = if (value) View.VISIBLE else View.GONE
            val padding = if (value) (40 * resources.displayMetrics.density).toInt() else editText.paddingLeft
            editText.setPadding(editText.paddingLeft, editText.paddingTop, padding, editText.paddingBottom)
        }

    private var pausedText: CharSequence? = null

    init {
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val iconSize = (40 * resources.displayMetrics.density).toInt()
        addView(rightIcon, LayoutParams(iconSize, iconSize, Gravity.END or Gravity.CENTER_VERTICAL))
        rightIcon.visibility = View.GONE
    }

    /** Sets the field up for a numeric verify code. */
    fun setup() {
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        setBgIcon()
        setTextStyle()
    }

    /** The field's rounded, outlined background. */
    fun setBgIcon() {
        editText.background = GradientDrawable().apply {
            cornerRadius = 4 * resources.displayMetrics.density
            setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), Color.LTGRAY)
            setColor(Color.WHITE)
        }
    }

    /** The field's text: one dark line. */
    fun setTextStyle() {
        editText.setTextColor(Color.DKGRAY)
        editText.setSingleLine(true)
    }

    /** The typed text. */
    val text: String
        get() = editText.text.toString()

    fun setText(text: CharSequence?) {
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }

    /** Shakes the field sideways, then tells [listener]. */
    fun shake(listener: Animator.AnimatorListener?) {
        val offset = 8 * resources.displayMetrics.density
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, offset, -offset, offset, -offset, 0f).apply {
            duration = 400
            listener?.let { addListener(it) }
            start()
        }
    }

    /** Shows that the input was wrong: the field shakes. */
    fun playErrorAnimation(listener: Animator.AnimatorListener?) {
        shake(listener)
    }

    fun showKeyboard() {
        editText.requestFocus()
        inputMethodManager().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        inputMethodManager().hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /** Keeps the text while the screen is away. */
    fun pause() {
        pausedText = editText.text?.toString()
        hideKeyboard()
    }

    /** Puts the kept text back, if the field lost it. */
    fun resume() {
        val text = pausedText
        if (!text.isNullOrEmpty() && editText.text.isNullOrEmpty()) {
            setText(text)
        }
        pausedText = null
    }

    private fun inputMethodManager(): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
