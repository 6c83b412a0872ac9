package productitem

/**
 * The product's advertising texts, one a line.
 */
class ProductDescriptionItem(@JvmField val text: String)
