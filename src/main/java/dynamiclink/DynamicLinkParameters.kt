package dynamiclink

/**
 * 產生Firebase Dynamic Link連結時需要的參數。
 * @property targetUrl 單純單純的target url。
 */
data class DynamicLinkParameters(
    val targetUrl: String,
    val analyticsInfo: AnalyticsInfo? = null,
    val socialMetaTag: SocialMetaTag? = null
)
