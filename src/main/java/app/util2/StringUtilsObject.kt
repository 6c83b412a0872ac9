package app.util2

import android.text.Html
import android.text.Spanned
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import app.util2.toBulletedSpanned as bulletedSpanned

/**
 * Static-style entry point to the string helpers of StringUtils.kt, for callers that write
 * `StringUtils.x(value)` instead of the extension form.
 */
object StringUtils {

    /** True for null or empty. */
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    /** True for null, empty, or whitespace only. */
    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value == null || value.isBlank()

    @JvmStatic
    fun isNullOrBlank(value: String?): Boolean = value.isNullOrBlank()

    /** [value], or the empty string for null. */
    @JvmStatic
    fun orEmpty(value: String?): String = value ?: ""

    @JvmStatic
    @JvmOverloads
    fun defaultIfBlank(value: String?, defaultValue: String = ""): String = value.defaultIfBlank(defaultValue)

    @JvmStatic
    fun isValidEmail(value: CharSequence?): Boolean = value.isValidEmail()

    @JvmStatic
    fun matchesRegex(value: CharSequence, regex: String): Boolean = value.matchesRegex(regex)

    @JvmStatic
    fun toLocaleLowerCase(value: String): String = value.toLocaleLowerCase()

    /** Lower-cases [value] in the device locale. */
    @JvmStatic
    fun lowercase(value: String): String = value.toLocaleLowerCase()

    /** A URL in the one case that the route patterns are matched against: lower case. */
    @JvmStatic
    fun normalizeUrl(url: String): String = url.toLocaleLowerCase()

    @JvmStatic
    fun stripLeadingDigits(value: String): String = value.stripLeadingDigits()

    @JvmStatic
    fun getPlaceholderPositions(value: String, vararg input: String): List<Int> =
        value.getPlaceholderPositions(*input)

    /** The "Width:Height" ratio text as a card edge; null reads as square. */
    @JvmStatic
    fun toCmsProductCardEdge(ratio: String?): CmsProductCardEdge =
        ratio?.parseEdgeRatio() ?: CmsProductCardEdge(1.0)

    /** The strings of [list] as a bulleted list, one item a line. */
    @JvmStatic
    fun toBulletedSpanned(list: List<String>): Spanned = bulletedSpanned(list)

    /** [html] rendered as styled text; null renders as empty. */
    @JvmStatic
    fun toSpanned(html: String?): Spanned = Html.fromHtml(html ?: "")

    /**
     * Replaces at most [max] occurrences of [search] in [text] (all of them when [max] is negative);
     * a null or empty [search] leaves [text] as it is.
     */
    @JvmStatic
    fun replace(text: String, search: String?, replacement: String, ignoreCase: Boolean, max: Int): String {
        if (search.isNullOrEmpty() || max == 0) return text
        val result = StringBuilder()
        var start = 0
        var count = 0
        var index = text.indexOf(search, start, ignoreCase)
        while (index >= 0 && (max < 0 || count < max)) {
            result.append(text, start, index).append(replacement)
            start = index + search.length
            count++
            index = text.indexOf(search, start, ignoreCase)
        }
        return result.append(text, start, text.length).toString()
    }
}
