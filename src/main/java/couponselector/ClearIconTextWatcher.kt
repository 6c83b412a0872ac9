package couponselector

import android.text.Editable
import android.text.TextWatcher
import android.view.View

/**
 * Shows [clearIcon] while the watched field has text and hides it when the field is empty.
 */
class ClearIconTextWatcher(private val clearIcon: View) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        clearIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
