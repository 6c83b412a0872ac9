/*
 * show builds and shows the toast with LENGTH_SHORT, and showShort and showToast pass their
 * arguments straight to it, so all three behave the same.
 */
package toast

import android.content.Context
import android.widget.Toast

/**
 * Shows a short toast message.
 */
object ToastUtils {

    @JvmStatic
    fun show(context: Context, message: CharSequence?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showShort(context: Context, message: CharSequence?) = show(context, message)

    @JvmStatic
    fun showToast(context: Context, message: CharSequence?) = show(context, message)
}
