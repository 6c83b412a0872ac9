package emptyitem

/**
 * The blank space of [height] pixels under the recommended products.
 */
class HotSaleEmptyItem(@JvmField val height: Int)
