package productitem

import com.torlanix.product.data.SalePageReview

/**
 * One review in the product's review preview. [hideContentDivider] is set on the last one;
 * [isContentExpanded] turns true once the user opens the whole text.
 */
class ReviewItem(
    @JvmField val refSalePageReview: SalePageReview?,
    @JvmField val hideContentDivider: Boolean,
    @JvmField var isContentExpanded: Boolean
)
