/*
 * Compares the view's height with the window's visible frame to tell whether the soft keyboard is
 * open, then either scrolls the web view and lifts the view, or resets the lift.
 */
package webview

import android.graphics.Rect
import android.view.View
import com.torlanix.web.WebViewWithControlsFragment
import ui.DensityUtils

// Shifts the view up and scrolls the web view while the soft keyboard covers the content
internal class KeyboardShiftRunnable(private val view: View, private val offsetDp: Float, private val fragment: WebViewWithControlsFragment) : Runnable {
    override fun run() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)

        // Example: a 2000px view with a 1200px visible frame gives 800px covered; anything over
        // 50dp counts as the keyboard being open.
        val heightDiff = view.height - rect.height()
        val contentViewTop = DensityUtils.dpToPx(view, 50f)

        // Negative, so setting it as translationY moves the view up by offsetDp.
        val toolbarHeight = -DensityUtils.dpToPx(view, offsetDp).toFloat()

        // With layoutOffset 1500 and visible height 1200 this is 300, so the web view scrolls down
        // 300px; toInt drops any fraction.
        val soloveKeyboard = (fragment.layoutOffset - rect.height()).toInt()
        if (heightDiff > contentViewTop) {
            if (fragment.layoutOffset > rect.height()) {
                fragment.webView?.scrollBy(0, soloveKeyboard)
                view.translationY = toolbarHeight
            }
        } else {
            // Keyboard closed: the view returns to its normal position.
            view.translationY = 0f
        }
    }
}
