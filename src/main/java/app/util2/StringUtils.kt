package app.util2

import android.text.Html
import android.text.Spanned
import android.util.Patterns
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import java.util.Locale
import java.util.regex.Pattern

@JvmOverloads
inline fun String?.defaultIfBlank(defaultValue: String = ""): String =
    if (this == null || this.isBlank()) {
        defaultValue
    } else {
        this
    }

inline fun String?.isNullOrBlank() = this == null || this.isBlank()

inline fun CharSequence?.isValidEmail(): Boolean =
    !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * The pattern is compiled on every call.
 */
inline fun CharSequence.matchesRegex(regex: String): Boolean =
    Pattern.compile(regex).matcher(this).matches()

/**
 * Splits HTML string based on li tags
 */
fun splitHtmlListItems(htmlString: String): List<String> =
    htmlString
        .replace("<ul>", "")
        .replace("</ul>", "")
        .replace("<li>", "")
        .split("</li>")

fun toBulletedSpanned(list: List<String>): Spanned {
    val spannedHtmlStr = StringBuilder().run {
        // Every item, including an empty last one from splitHtmlListItems, gets a bullet and a
        // trailing line break.
        for (i in 0..list.size - 1) {
            append("&#8226;  ")
            append(list[i])
            append("<br/>")
        }
        return@run toString()
    }
    return Html.fromHtml(spannedHtmlStr)
}

fun String.parseEdgeRatio(): CmsProductCardEdge {
    return try {
        val edgeRatio = this.split(":")
            .map { it.toDouble() }
        
        // A zero on either side would give a zero or infinite ratio, so it falls back to square
        // (1.0).
        return if (edgeRatio.any { it == 0.0 }) {
            CmsProductCardEdge(1.0)
        } else if (edgeRatio.size == 2) {
            // format of the edge ratio is originally in Width:Height, so we still get the ratio by Height/Width
            CmsProductCardEdge(edgeRatio[1] / edgeRatio[0])
        } else {
            CmsProductCardEdge(1.0)
        }
    } catch (e: Exception) {
        CmsProductCardEdge(1.0)
    }
}


/**
 * Returns a positions of placeholders in the formatted string.
 *
 * For example:
 * - Original string: Hello %1$s World %2$s
 * - Released string: Hello Foo World Bar
 *
 * Example call to get the placeholder positions:
 *
 * "Hello %1$s World %2$s".getPlaceholderPositions("Foo", "Bar")
 *
 * You will get [6, 16] in the return list.
 *
 */
fun String.getPlaceholderPositions(vararg input: String): List<Int> {
    // Find all the placeholders, the placeholder should look like %n$s
    // n$ means which argument in the input

    val placeholders = "%\\d+\\\$s".toRegex().findAll(this).toList()
    if (placeholders.isEmpty()) {
        throw IllegalArgumentException("cannot find any %n\$s")
    }

    // Each placeholder needs exactly one argument; a %n$s with n above input.size still throws
    // IndexOutOfBoundsException.
    if (placeholders.size == input.size) {
        var gap = 0
        return ArrayList<Int>(placeholders.size).also { placeholderPositions ->
            placeholders.forEach {
                val placeholder = it.value

                // find which argument it is using
                val argIndex = "\\d+".toRegex().find(placeholder)?.value?.toInt()
                    ?: throw IllegalArgumentException()

                // get the argument in the list, count the length and add it to the gap
                val argument = input[argIndex - 1]

                // Each position is shifted by how much the earlier replacements grew or shrank the
                // string. With "Foo" and "Bar", "%1$s" (4 chars) becomes 3, so gap becomes -1 and
                // "%2$s" at 17 maps to 16.
                placeholderPositions.add(it.range.start + gap)
                gap += argument.length - placeholder.length
            }
        }
    } else {
        throw IllegalArgumentException("input count not match")
    }
}

/**
 * Uses the device locale, so results can differ between locales.
 */
inline fun String.toLocaleLowerCase() =
    toLowerCase(Locale.getDefault())

fun String.stripLeadingDigits(): String =
    "^[0-9]+".toRegex().replace(input = this, replacement = "")
