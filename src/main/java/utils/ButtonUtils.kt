package utils

import android.view.View

/**
 * Enabled state of buttons.
 */
object ButtonUtils {

    /** Turns [view] off, so it takes no clicks and shows its disabled state. */
    @JvmStatic
    fun disable(view: View) {
        view.isEnabled = false
    }
}
