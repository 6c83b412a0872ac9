/*
 * Fills the review header with the average star level to one decimal and a clickable review count
 * from createReviewSummary, whose tap is also logged through AnalyticsTracker.
 */
package app.productreview

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.api3.ApiUrls.getSalePageCommentListUrl
import app.dispatch.R
import app.rx.AnalyticsTracker
import app.util2.formatDouble
import app.util2.ViewFinder.lazyFindViewIn
import productitem.ReviewHeaderItem as ReviewSummaryItem
import viewholder.BaseViewHolder

class ReviewHeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val context = itemView.context
    private val starLevelView by lazyFindViewIn<TextView>(itemView, R.id.product_review_header_star_level)
    private val reviewsQtyView by lazyFindViewIn<TextView>(itemView, R.id.product_review_header_reviews_qty)

    override fun bind(item: Any?, position: Int) {
        // A null item is accepted: the star level then shows "0.0", the count 0 and the sale page
        // id an empty string.
        val review: ReviewSummaryItem? = item as ReviewSummaryItem?
        starLevelView.text = review?.starLevel?.formatDouble(1) ?: "0.0"

        // Without LinkMovementMethod the clickable span in the count text would not receive taps.
        reviewsQtyView.movementMethod = LinkMovementMethod.getInstance()
        val qty = review?.reviewQty ?: 0
        // The lambda runs on tap before the all-review page opens, reporting the count text, the
        // sale page id and its comment list URL.
        reviewsQtyView.text = context.createReviewSummary(qty, review?.salePageId?.toString() ?: "") { text ->
            AnalyticsTracker.getInstance().trackClick(
                context.getString(R.string.fa_salepage_review_content),
                null,
                text,
                context.getString(R.string.fa_sale_page),
                review?.salePageId?.toString() ?: "",
                getSalePageCommentListUrl(review?.salePageId?.toString() ?: "")
            )
        }
    }
}
