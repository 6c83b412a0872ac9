package productitem

/**
 * The row under the review preview that leads to all reviews of sale page [salePageId].
 */
class ReviewFooterItem(@JvmField val salePageId: Int)
