package com.torlanix.data.model.cms.model.data

/**
 * One article of a CMS blog module: its texts, link and media (a picture or a video).
 */
data class CmsBlog(
    val itemIndex: Int,
    val articleTitle: String?,
    val isEnableArticleIntro: Boolean,
    val articleIntro: String?,
    val isEnableTag: Boolean,
    val tagText: String?,
    val linkUrl: String?,
    val mediaType: String?,
    val imageInfo: ImageInfo?,
    val videoInfo: VideoInfo?,
) {

    /**
     * The article's picture and its size on mobile (0 when unknown).
     */
    data class ImageInfo(
        val imageUrlMobile: String?,
        val mobileImageInfo: ImageSize,
    )

    data class ImageSize(
        val width: Int,
        val height: Int,
    )

    data class VideoInfo(
        val videoUrl: String?,
    )
}
