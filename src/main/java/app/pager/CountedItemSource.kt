package app.pager

/**
 * A pager adapter that loops over its items and tells their real number, which is smaller than
 * its page count.
 */
interface CountedItemSource {
    val promotionCount: Int
}
