package webbridge

import android.view.View
import com.torlanix.web.WebViewWithControlsFragment

/**
 * Shows (mode 1) or hides (any other mode) the progress bar of a web page screen; run on the UI
 * thread.
 */
class ProgressToggleRunnable(private val fragment: WebViewWithControlsFragment, private val mode: Int) : Runnable {

    override fun run() {
        fragment.progressBar.visibility = if (mode == 1) View.VISIBLE else View.GONE
    }
}
