package bannerlink

/**
 * Tells what a brand banner's link opens, from its link value (a shop page URL or path), so the
 * list header can show the promotion and free gift tags.
 */
object BannerLinkChecker {

    private val promotionPaths = listOf(
        ".*/promotion/detail/\\d+(/.*|)", ".*/promotion/list(/.*|)", ".*/promotionengine/detail/\\d+(/.*|)",
        ".*/promotion/\\d+/?", ".*/promotionengine/\\d+/?", ".*/promotionlist/?"
    ).map { Regex(it, RegexOption.IGNORE_CASE) }

    private val couponPaths = listOf(
        ".*/coupon/detail/\\d+(/.*|)", ".*/coupon/list(/.*|)", ".*/ecoupon/detail/\\d+(/.*|)", ".*/ecoupon/list(/.*|)",
        ".*/cytero/list/coupon.*", ".*/cytero/list/freeshippingecoupon.*", ".*/coupon/\\d+/?", ".*/ecoupon/\\d+/?",
        ".*/couponlist/?", ".*/ecouponlist/?"
    ).map { Regex(it, RegexOption.IGNORE_CASE) }

    private val giftPaths = listOf(
        ".*/cytero/list/giftecoupon.*", ".*/cytero/myecoupon/giftecoupon.*", ".*/gift(/.*|)"
    ).map { Regex(it, RegexOption.IGNORE_CASE) }

    private fun matches(linkValue: String?, patterns: List<Regex>): Boolean {
        if (linkValue.isNullOrEmpty()) return false
        val path = linkValue.substringBefore('?')
        return patterns.any { it.matches(path) }
    }

    /** Whether the banner opens a promotion page or the promotion list. */
    @JvmStatic
    fun isPromotionLink(linkType: String?, linkValue: String?): Boolean =
        linkType.equals("Promotion", ignoreCase = true) || matches(linkValue, promotionPaths)

    /** Whether the banner opens a coupon or a coupon list. */
    @JvmStatic
    fun isCouponLink(linkType: String?, linkValue: String?): Boolean =
        linkType.equals("ECoupon", ignoreCase = true) || matches(linkValue, couponPaths)

    /** Whether the banner opens a gift coupon list or a gift page. */
    @JvmStatic
    fun isGiftLink(linkType: String?, linkValue: String?): Boolean =
        linkType.equals("Gift", ignoreCase = true) || matches(linkValue, giftPaths)
}
