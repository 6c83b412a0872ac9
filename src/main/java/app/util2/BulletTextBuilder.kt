/*
 * Builds one styled text from a list of rule entries, one line per non-empty entry. Each line is
 * colored with its entry's own color or the default, and may carry a bullet span sized from dp
 * values converted with the display metrics.
 */
package app.util2

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import androidx.annotation.ColorInt
import app.span.BulletColorSpan
import ui.DensityUtils

internal class BulletTextBuilder {

    fun buildColorfulBulletText(
            bulletColorfulRuleTexts: List<BulletColorfulText>,
            @ColorInt defaultColor: Int,
            displayMetrics: DisplayMetrics
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        bulletColorfulRuleTexts.forEachIndexed { index, bulletColorfulRuleText ->
            if (bulletColorfulRuleText.Text.isNotEmpty()) {
                // start is taken before appending, so both spans cover the entry's text and its
                // trailing newline.
                val start = ssb.length
                val color = bulletColorfulRuleText.Color ?: defaultColor
                with(ssb) {
                    append(bulletColorfulRuleText.Text)
                    // The last entry in the list gets no trailing newline.
                    if (index < bulletColorfulRuleTexts.size - 1) {
                        append("\n")
                    }
                    if (bulletColorfulRuleText.isBulleted) {
                        setSpan(
                                BulletColorSpan(
                                        DensityUtils.dpToPx(4F, displayMetrics),
                                        color,
                                        DensityUtils.dpToPx(1.5F, displayMetrics)
                                ),
                                start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    // EXCLUSIVE_EXCLUSIVE stops text appended later from taking on this color.
                    setSpan(
                            ForegroundColorSpan(color),
                            start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return ssb
    }
}
