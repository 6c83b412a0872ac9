package checksum

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * Watches the verify code field: the code is handed to the presenter, the next-step button shows
 * once a code is typed, and the disabled button stands in for it while the field is empty.
 */
class ChecksumTextWatcher(private val fragment: LoginChecksumFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val hasCode = !s.isNullOrEmpty()
        fragment.presenter.checksum = s?.toString().orEmpty()
        fragment.mBtnNext.visibility = if (hasCode) View.VISIBLE else View.GONE
        fragment.mBtnDisable.visibility = if (hasCode) View.GONE else View.VISIBLE
    }
}
