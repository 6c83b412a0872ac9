package app.drawable

import android.widget.TextView
import theme.DrawableUtils

/**
 * Draws this text view's text in the app's icon font, so its characters show as icons.
 */
fun TextView.applyIconFont() = DrawableUtils.applyIconFont(this)
