package spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Appends [text] with [span] laid over exactly the appended characters.
 */
fun SpannableStringBuilder.appendSpan(text: CharSequence, span: Any): SpannableStringBuilder {
    val start = length
    append(text)
    setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Like String.format for "%s" and "%1$s"-style placeholders, but the arguments keep their spans.
 * Placeholders without an argument are left as they are.
 */
fun formatSpannable(format: String, vararg args: CharSequence): CharSequence {
    val result = SpannableStringBuilder(format)
    val placeholder = Regex("%(\\d+\\$)?s")
    var nextIndex = 0
    var searchFrom = 0
    while (true) {
        val match = placeholder.find(result, searchFrom) ?: break
        val position = match.groups[1]?.value?.dropLast(1)?.toInt()?.minus(1) ?: nextIndex++
        if (position !in args.indices) {
            searchFrom = match.range.last + 1
            continue
        }
        val arg = args[position]
        result.replace(match.range.first, match.range.last + 1, arg)
        searchFrom = match.range.first + arg.length
    }
    return result
}
