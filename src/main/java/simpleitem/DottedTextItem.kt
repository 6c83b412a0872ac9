package simpleitem

/**
 * A bulleted text row, such as one selling point of the product.
 */
class DottedTextItem(@JvmField val text: String)
