package notice

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar

/**
 * Short messages at the bottom of the screen: a snackbar over the activity's content, or a toast
 * when the context belongs to no activity.
 */
object SnackbarUtils {

    @JvmStatic
    fun showSuccess(context: Context, message: String) {
        show(context, message)
    }

    @JvmStatic
    fun showError(context: Context, message: String) {
        show(context, message)
    }

    private fun show(context: Context, message: String) {
        val activity = findActivity(context)
        val content = activity?.findViewById<android.view.View>(android.R.id.content)
        if (content != null) {
            Snackbar.make(content, message, Snackbar.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
