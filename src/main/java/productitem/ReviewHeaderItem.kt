package productitem

/**
 * The head of the product's review preview: the average star level and how many reviews there are.
 */
class ReviewHeaderItem(
    @JvmField val salePageId: Int,
    @JvmField val starLevel: Double,
    @JvmField val reviewQty: Int
)
