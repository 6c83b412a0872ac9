package app.popup2

import androidx.core.text.HtmlCompat

/**
 * Turns a page description written in HTML into the plain styled text that is shared or shown.
 */
class HandlerConfig {

    /** The text of [html]; tags are applied as styles and entities decoded. */
    fun format(html: String?): CharSequence =
        HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
