package productitem

/**
 * The product's description row, shown in a web view; [url] is the content it loads.
 */
class ProductWebItem(@JvmField val url: String)
