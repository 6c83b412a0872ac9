package ui

import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import app.dispatch.ColorRes as Colors

/**
 * Gives the snackbar the app's usual look: its snackbar background, white text and a blue action.
 */
fun Snackbar.applyDefaultStyle(): Snackbar {
    val context = view.context
    return setBackgroundTint(ContextCompat.getColor(context, Colors.snack_bar_background))
        .setTextColor(ContextCompat.getColor(context, Colors.cms_color_white))
        .setActionTextColor(ContextCompat.getColor(context, Colors.cms_color_regularBlue))
}
