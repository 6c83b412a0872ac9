package model

/**
 * One row of the promotion discount list: the promotion, the texts and pictures it shows, and
 * which promotion page a tap opens.
 */
data class PromotionDiscountItem2(
    val promotionId: Int,
    val topBlockTitle: String,
    val topBlockText: String,
    val imageUrls: List<String?>,
    val title: String,
    val labels: List<String>,
    val startDateTime: String,
    val promotionPageType: PromotionPageType
)
