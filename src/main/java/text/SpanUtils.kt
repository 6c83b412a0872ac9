package text

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import java.util.regex.Pattern

/**
 * Builds styled text: spans appended with their text, images inside the text, and string
 * formatting that keeps the spans of its arguments.
 */
object SpanUtils {

    private val PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?s")

    /** Appends [text] to [builder] with [span] over it. */
    @JvmStatic
    fun append(builder: SpannableStringBuilder, text: CharSequence?, span: Any): SpannableStringBuilder =
        builder.append(text ?: "", span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    /** Appends [text] to [builder] as a link that runs [span] when tapped. */
    @JvmStatic
    fun linkSpan(builder: SpannableStringBuilder, text: CharSequence?, span: ClickableSpan): SpannableStringBuilder =
        append(builder, text, span)

    /**
     * Fills the `%s` and `%1$s` placeholders of [format] with [args] in order (or by their
     * index), keeping the spans of the arguments; `%%` becomes `%`.
     */
    @JvmStatic
    fun format(format: CharSequence, vararg args: CharSequence?): SpannableStringBuilder {
        val out = SpannableStringBuilder(format)
        var next = 0
        var i = 0
        while (i < out.length - 1) {
            if (out[i] != '%') {
                i++
                continue
            }
            if (out[i + 1] == '%') {
                out.delete(i, i + 1)
                i++
                continue
            }
            val matcher = PLACEHOLDER.matcher(out).region(i, out.length)
            if (!matcher.lookingAt()) {
                i++
                continue
            }
            val index = matcher.group(1)?.toInt()?.minus(1) ?: next++
            val arg = args.getOrNull(index) ?: ""
            out.replace(i, matcher.end(), arg)
            i += arg.length
        }
        return out
    }

    /** Shows [drawable] in place of the character at [index], with [padding] px before it. */
    @JvmStatic
    fun insertImage(builder: SpannableStringBuilder, drawable: Drawable, index: Int, padding: Float): SpannableStringBuilder {
        builder.setSpan(ImageSpan(padded(drawable, padding.toInt()), DynamicDrawableSpan.ALIGN_BOTTOM),
            index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * Appends [drawable] at the end of [builder], aligned by [verticalAlignment]
     * (DynamicDrawableSpan.ALIGN_BOTTOM or ALIGN_BASELINE), with [padding] px before it.
     */
    @JvmStatic
    fun appendDrawable(builder: SpannableStringBuilder, drawable: Drawable, verticalAlignment: Int, padding: Number): SpannableStringBuilder =
        builder.append(" ", ImageSpan(padded(drawable, padding.toInt()), verticalAlignment), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    private fun padded(drawable: Drawable, padding: Int): Drawable {
        if (padding <= 0) return drawable
        val bounds = drawable.bounds
        return InsetDrawable(drawable, padding, 0, 0, 0).apply {
            setBounds(0, 0, bounds.width() + padding, bounds.height())
        }
    }
}
