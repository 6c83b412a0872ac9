package ui

import android.content.Context
import android.widget.Toast

/**
 * Short toasts.
 */
object ToastUtils {

    /** Shows [message] in a short toast. */
    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
