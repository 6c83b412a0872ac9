package emptyitem

/**
 * A blank spacer row of [height] pixels.
 */
class ProductEmptyItem(@JvmField val height: Int)
