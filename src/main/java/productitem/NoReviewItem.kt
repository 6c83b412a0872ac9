package productitem

/**
 * The row shown in the review section when the product has no reviews yet.
 */
class NoReviewItem
