package productitem

/**
 * The header over the product's applicable activities; [count] is how many apply in all.
 */
class ProductApplicableActivityHeaderItem(@JvmField val count: Int)
