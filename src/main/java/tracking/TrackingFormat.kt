package tracking

/**
 * Formats of values sent with tracking events.
 */
object TrackingFormat {

    /** A sale page id text as the numeric item id; null when it is empty or not a number. */
    @JvmStatic
    fun toItemId(salePageId: String?): Long? = salePageId?.toLongOrNull()
}
