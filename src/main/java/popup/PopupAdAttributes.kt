package popup

/**
 * The attributes of the CMS header's pop-up ad block, as its raw JSON holds them: the content with
 * its list of ads.
 */
data class PopupAdAttributes(
    val content: Content? = null
) {

    /** The block's content: the ads it shows, first one first. */
    data class Content(
        val ads: List<Ad>? = null
    )

    /** One pop-up ad: its texts, image, link and how often and how it may be closed. */
    data class Ad(
        val title: String? = null,
        val description: String? = null,
        val imagePath: String? = null,
        val linkUrl: String? = null,
        val linkType: String? = null,
        val displayFrequency: Int? = null,
        val imageSize: ImageSize? = null,
        val buttonText: String? = null,
        val closeType: Int? = null
    )

    /** The ad image's size in pixels. */
    data class ImageSize(
        val width: Int? = null,
        val height: Int? = null
    )
}
