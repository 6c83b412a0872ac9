package promotiondata

/**
 * One row of a promotion's information: a [title] (may be empty) and its [content].
 */
data class PromotionInfoData(val title: String, val content: String)
