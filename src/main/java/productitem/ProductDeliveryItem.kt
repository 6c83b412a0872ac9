package productitem

/**
 * The product page's delivery row: the pay profile types the product ships with, and the shop's
 * free shipping note when it has one.
 */
class ProductDeliveryItem(
    @JvmField val payProfileTypeDefs: List<String>?,
    @JvmField val freeShippingTag: String?
)
