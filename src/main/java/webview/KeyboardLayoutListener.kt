/*
 * On each global layout, posts a KeyboardShiftRunnable to the fragment's view so the shift runs
 * after that layout pass; with no view, nothing is posted.
 */
package webview

import android.view.ViewTreeObserver
import com.torlanix.web.WebViewWithControlsFragment

internal class KeyboardLayoutListener(private val fragment: WebViewWithControlsFragment, private val offsetDp: Float) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.view?.let { it.post(KeyboardShiftRunnable(it, offsetDp, fragment)) }
    }
}
