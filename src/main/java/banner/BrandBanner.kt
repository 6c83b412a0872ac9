package banner

/**
 * One banner of a category's brand header: its picture (or, without one, its [title]) and what a
 * tap opens ([linkType] and [linkValue], a shop URL for most types).
 */
data class BrandBanner(
    val imageUrl: String?,
    val linkType: String?,
    val linkValue: String?,
    val title: String? = null,
)
