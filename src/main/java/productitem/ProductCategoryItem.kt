package productitem

/**
 * The row naming the shop category the product is in; tapping it opens the category tree.
 */
class ProductCategoryItem(@JvmField val categoryId: Int, @JvmField val title: String?)
