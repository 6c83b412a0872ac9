package app.product.viewholder

import app.dispatch.R
import app.rx.AnalyticsTracker

/**
 * Records a tap on the product page's review count link (the link itself opens all reviews of
 * sale page [salePageId]).
 */
class ReviewLinkClickListener(
    private val holder: ProductReviewPreviewHolder,
    private val salePageId: Int
) : (String) -> Unit {
    override fun invoke(countText: String) {
        AnalyticsTracker.getInstance().trackSelectContent(
            holder.context.getString(R.string.fa_sale_page), salePageId.toString(), countText
        )
    }
}
