package dynamiclink

/**
 * 用於在將連結匯入GA分析中的追蹤用參數。
 */
data class AnalyticsInfo(
    val source: String? = null,
    val medium: String? = null,
    val campaign: String? = null,
    val term: String? = null,
    val content: String? = null,
)
