package ui

import android.widget.TextView

/**
 * Puts a text on a TextView.
 */
object TextBinding {

    @JvmStatic
    fun bind(view: TextView, text: CharSequence?) {
        view.text = text
    }
}
