/*
 * Binds one review row: user, date, SKU, stars and text, with the text cut to two lines until the
 * review is marked expanded. A posted check after layout shows the "more" label only when the last
 * line is ellipsized. Taps on the text or label call expandContent, which flags the item and asks
 * the adapter to rebind this position, so the next bind shows the full text. Views are looked up
 * lazily on first use.
 */
package app.productreview

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.dispatch.R
import app.util2.ViewFinder.lazyFindViewIn
import com.torlanix.product.secondscreen.ui.ProductReviewStarLevelView
import datetime.DateFormatter
import productitem.ReviewItem
import jaldabex.JaldaBexAdapter
import viewholder.BaseViewHolder

class ReviewViewHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {
        const val TYPE_REVIEW = 0
    }

    private val userName by lazyFindViewIn<TextView>(itemView, R.id.product_review_user_name)
    private val starLevel by lazyFindViewIn<ProductReviewStarLevelView>(itemView, R.id.product_review_star_level)
    private val skuName by lazyFindViewIn<TextView>(itemView, R.id.product_review_sku_name)
    private val skuDivider by lazyFindViewIn<View>(itemView, R.id.sku_divider)
    private val dateTime by lazyFindViewIn<TextView>(itemView, R.id.product_review_datetime)
    private val content by lazyFindViewIn<TextView>(itemView, R.id.product_review_content)
    private val contentMore by lazyFindViewIn<TextView>(itemView, R.id.product_review_content_more)
    private val contentDivider by lazyFindViewIn<View>(itemView, R.id.product_review_content_divider)

    /**
     * Must be set by whoever creates the holder; while null, expandContent flags the item but
     * nothing is redrawn.
     */
    var adapter: JaldaBexAdapter? = null

    override fun bind(item: Any?, position: Int) {
        val review = item as ReviewItem?
        userName.text = review?.refSalePageReview?.userName ?: ""
        // A missing review or date gives 0L to DateFormatter.
        dateTime.text = DateFormatter(review?.refSalePageReview?.dateTime ?: 0L).toString()

        contentView.text = review?.refSalePageReview?.content ?: ""

        skuName.text = review?.refSalePageReview?.skuName ?: ""
        starLevel.level = review?.refSalePageReview?.starLevel ?: 0

        if (contentView.text.isEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }

        if (skuName.text.isEmpty()) {
            skuDivider.visibility = View.GONE
        } else {
            skuDivider.visibility = View.VISIBLE
        }

        if (review?.isContentExpanded == true) {
            // Expanded: no ellipsis and no line cap, so the whole text shows.
            contentView.ellipsize = null
            contentView.maxLines = Int.MAX_VALUE
        } else {
            contentView.ellipsize = TextUtils.TruncateAt.END
            // Collapsed: at most two lines, ending with an ellipsis if the text is longer.
            contentView.maxLines = 2
        }

        // Show the "more" label only while the content is cut off.
        contentView.post {
            // Layout is null until the view has been laid out, hence the posted runnable; with no
            // layout or no lines the label stays hidden.
            val layout = contentView.layout
            val lineCount = layout?.lineCount ?: 0
            contentMoreView.visibility =
                if (layout != null && lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0) View.VISIBLE else View.GONE
        }
        contentView.setOnClickListener(ReviewClickListener(this, review, 0))
        contentMoreView.setOnClickListener(ReviewClickListener(this, review, 1))

        if (review?.hideContentDivider == true) {
            // INVISIBLE keeps the divider's space in the layout, unlike GONE.
            contentDivider.visibility = View.INVISIBLE
        } else {
            contentDivider.visibility = View.VISIBLE
        }
    }

    fun expandContent(item: ReviewItem?) {
        // Expands only once, only for a non-null item, and only while the "more" label shows; a
        // tap on fully shown text does nothing.
        if (item != null && !item.isContentExpanded && contentMoreView.visibility == View.VISIBLE) {
            item.isContentExpanded = true
            adapter?.notifyItemChanged(adapterPosition)
        }
    }

    val contentView get() = content
    val contentMoreView get() = contentMore
}
