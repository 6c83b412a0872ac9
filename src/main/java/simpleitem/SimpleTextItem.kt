package simpleitem

/**
 * A plain text row of the product detail list.
 */
class SimpleTextItem(@JvmField val text: String)
