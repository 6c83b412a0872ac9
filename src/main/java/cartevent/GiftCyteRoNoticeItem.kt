package cartevent

/**
 * Add-to-cart from a product linked on an info module video page; only the event action is set, GA
 * values stay empty.
 */
class GiftCyteRoNoticeItem : CartActionBase() {

    override fun getEventAction(): String {
        return "com.torlanix.product.INFO_MODULE_VIDEO_ADD_TO_CART"
    }
}
