package article

import android.content.Context
import android.widget.TextView
import renvetro.DispatchingClickListener

/**
 * Makes an article's link text open its url in the app when tapped.
 */
class ArticleLinkBinder(val context: Context) {

    /** Shows [text] in [view]; a tap opens [url] (an empty url does nothing). */
    fun bind(view: TextView, text: CharSequence?, url: String) {
        view.text = text
        view.setOnClickListener(DispatchingClickListener(this, url))
    }
}
