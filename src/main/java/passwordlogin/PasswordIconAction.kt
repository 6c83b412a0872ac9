package passwordlogin

import android.text.InputType
import com.torlanix.base.views.custom.CustomInputTextLayout

/**
 * The eye icon of the password field: shows the password as text, or hides it again.
 */
object PasswordIconAction : (CustomInputTextLayout) -> Unit {
    private const val HIDDEN = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    private const val SHOWN = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD

    override fun invoke(layout: CustomInputTextLayout) {
        val editText = layout.editText
        val selection = editText.selectionEnd
        editText.inputType = if (editText.inputType == SHOWN) HIDDEN else SHOWN
        editText.setSelection(selection.coerceIn(0, editText.text.length))
    }
}
