package dynamiclink

/**
 * 在用FB等平台的分享功能分享連結時，呈現在分享預覽中的資料。
 */
data class SocialMetaTag(
    val description: String? = null,
    val imageUrl: String? = null,
    val title: String? = null
)
