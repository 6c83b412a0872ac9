package typeface

import android.graphics.Typeface
import android.widget.TextView

/**
 * Applies the app's title typeface (the default font in bold) to action bar titles.
 */
object NyTypefaceHelper {
    @JvmStatic
    fun apply(textView: TextView) {
        textView.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
}
