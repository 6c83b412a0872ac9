/*
 * Builds the review count as a blue, non-underlined clickable span placed into the brackets format
 * string; a tap first calls the given callback with the count text, then opens the all-review page
 * for the sale page.
 */
package app.productreview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.dispatch.R
import app.nav.AppNavigator.startProductAllReview
import spannable.appendSpan
import spannable.formatSpannable

fun Context.createReviewSummary(qty: Int, salePageId: String, onClick: (countText: String) -> Unit): CharSequence {
    val countText = getString(R.string.product_salepage_review_summary_qty).format(qty.toString())

    val content = SpannableStringBuilder().apply {
        appendSpan(countText, object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke(countText)
                // this@createReviewSummary is the receiver Context, not the span.
                startProductAllReview(this@createReviewSummary, salePageId)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColor(R.color.cms_color_regularBlue)
                // Replaces the default link look: palette color and no underline.
                ds.isUnderlineText = false
            }
        })
    }

    return formatSpannable(getString(R.string.brackets), content)
}

/** The same as [Context.createReviewSummary], with the context passed first. */
@JvmName("createReviewSummaryOf")
fun createReviewSummary(context: Context, qty: Int, salePageId: String, onClick: (countText: String) -> Unit): CharSequence =
    context.createReviewSummary(qty, salePageId, onClick)
