package simpleitem

/**
 * A section title row of the product detail list.
 */
class SimpleHeaderItem(@JvmField val title: String)
