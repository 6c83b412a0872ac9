package banner

/**
 * One banner of a category's brand header: its picture and what a tap opens ([linkType] and
 * [linkValue], a shop URL for most types).
 */
data class BrandBanner(
    val imageUrl: String?,
    val linkType: String?,
    val linkValue: String?,
)
