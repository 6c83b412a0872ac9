/*
 * Debounces typing: each trimmed change is saved in the shared reference, and a coroutine in the
 * owner's lifecycle scope calls back after the delay only if no newer text has replaced it.
 */
package app.util2

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedTextWatcher(
    private val lastText: Ref.ObjectRef<String>,
    private val lifecycleOwner: LifecycleOwner,
    private val delayMillis: Long,
    private val callback: (text: String) -> Unit
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s?.toString()?.run { trim() } ?: ""
        // Text equal to the stored value after trimming, such as added trailing spaces, starts no
        // new wait.
        if (text != lastText.element) {
            lastText.element = text
            lifecycleOwner.lifecycleScope.launch {
                delay(delayMillis)
                if (lastText.element == text) {
                    callback(text)
                }
            }
        }
    }
}
