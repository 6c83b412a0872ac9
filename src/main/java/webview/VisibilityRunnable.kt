/*
 * Sets the fragment's progress bar to shown or gone; every value other than View.VISIBLE,
 * INVISIBLE included, hides it with GONE, which also frees its layout space.
 */
package webview

import android.view.View
import com.torlanix.web.WebViewWithControlsFragment

internal class VisibilityRunnable(private val fragment: WebViewWithControlsFragment, private val visibility: Int) : Runnable {
    override fun run() {
        when (visibility) {
            View.VISIBLE -> {
                fragment.progressBar.visibility = View.VISIBLE
            }
            else -> {
                fragment.progressBar.visibility = View.GONE
            }
        }
    }
}
