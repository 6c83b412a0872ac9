package app.popup2

import androidx.core.text.HtmlCompat

/**
 * Turns a page description written in HTML into the plain styled text that is shared or shown.
 */
class HandlerConfig {

    /** The colour of a tag's border; 0 keeps the span's own colour. */
    @JvmField var borderColor: Int = 0

    /** Whether inline `style` attributes are applied. */
    @JvmField var styleEnabled: Boolean = true

    /** The text of [html]; tags are applied as styles and entities decoded. */
    fun format(html: String?): CharSequence =
        HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
