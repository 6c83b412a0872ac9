package coupon

import java.util.Locale

/**
 * Puts a coupon kind into the one form that kind checks compare against.
 */
object CouponKindHelper {

    /** The kind trimmed and lowercased ("AppFirstDownload" gives "appfirstdownload"); null gives "". */
    @JvmStatic
    fun normalize(kind: String?): String = kind?.trim()?.lowercase(Locale.ROOT) ?: ""
}
