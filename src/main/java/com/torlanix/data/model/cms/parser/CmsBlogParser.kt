/*
 * Gives the blog parsers one shared reader that turns an article object into a CmsBlog.
 */
package com.torlanix.data.model.cms.parser

import com.google.gson.JsonObject
import com.torlanix.data.model.cms.model.data.CmsBlog

/**
 * Reads blog articles: articleTitle, isEnableArticleIntro, articleIntro, isEnableTag, tagText,
 * linkUrl, mediaType ("picture" or "video"), imageUrl with imageWidth and imageHeight, videoUrl.
 */
abstract class CmsBlogParser<T>(imageRoutePath: String?) : CmsJsonParser<T>(imageRoutePath) {

    /**
     * The index is stored as itemIndex.
     */
    protected fun blog(item: JsonObject, index: Int): CmsBlog {
        // The picture path is joined to the image route; a missing or blank one gives null, and
        // then no imageInfo is built.
        val imageUrl = imageUrl(item.str("imageUrl"))
        // The video URL is kept as sent, not joined to the image route.
        val videoUrl = item.str("videoUrl")
        // Missing flags read as false; intro and tag texts are kept even when their flag is off.
        return CmsBlog(
            itemIndex = index,
            articleTitle = item.str("articleTitle"),
            isEnableArticleIntro = item.bool("isEnableArticleIntro") ?: false,
            articleIntro = item.str("articleIntro"),
            isEnableTag = item.bool("isEnableTag") ?: false,
            tagText = item.str("tagText"),
            linkUrl = item.str("linkUrl"),
            mediaType = item.str("mediaType"),
            imageInfo = imageUrl?.let {
                // A missing or non-numeric width or height becomes 0, so a size can be 0 by 0.
                CmsBlog.ImageInfo(it, CmsBlog.ImageSize(item.int("imageWidth") ?: 0, item.int("imageHeight") ?: 0))
            },
            videoInfo = videoUrl?.let { CmsBlog.VideoInfo(it) },
        )
    }
}
