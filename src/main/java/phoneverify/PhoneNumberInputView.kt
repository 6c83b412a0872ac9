/*
 * Wraps an EditText as the PhoneNumberInputPresenter. Text, focus, keyboard and error calls go
 * straight to that EditText, and the hint comes from the controller's countryHint.
 */
package phoneverify

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * The login screen's phone number field, attached to the shop's phone verify controller: the
 * keyboard's action sends the number typed in to it.
 */
class PhoneNumberInputView(
    private val controller: PhoneVerifyController,
    private val input: EditText,
) : PhoneNumberInputPresenter {

    init {
        // Every editor action submits the trimmed number, whatever its action id or key event.
        // Returning true marks the action as handled, so the keyboard's own default for it does
        // not run.
        input.setOnEditorActionListener { _, _, _ ->
            controller.submit(phoneNumber.trim())
            true
        }
    }

    override fun refresh() {
        input.hint = controller.countryHint
        input.requestLayout()
    }

    override fun onParentScrolled() {
        // Only a focused field loses focus and hides the keyboard; scrolling while the field is
        // unfocused changes nothing.
        if (input.hasFocus()) {
            input.clearFocus()
            val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(input.windowToken, 0)
        }
    }

    override fun pause() {
        val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(input.windowToken, 0)
    }

    override val phoneNumber: String
        get() = input.text?.toString().orEmpty()

    override fun show() {
        input.visibility = View.VISIBLE
        input.requestFocus()
    }

    override fun clear() {
        input.setText("")
    }

    override fun fill(phoneNumber: String) {
        input.setText(phoneNumber)
        // The cursor is placed after the last character of the filled number, so further typing
        // continues at the end.
        input.setSelection(phoneNumber.length)
    }

    override fun showError(message: String) {
        input.error = message
    }

    override fun clearError() {
        input.error = null
    }
}
