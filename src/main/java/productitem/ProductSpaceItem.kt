package productitem

/**
 * A blank row of [height] pixels between the product page's sections.
 */
class ProductSpaceItem(@JvmField val height: Int)
