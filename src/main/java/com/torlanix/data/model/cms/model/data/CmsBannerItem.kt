package com.torlanix.data.model.cms.model.data

/**
 * One picture of a CMS banner, header or quick-entry module, with the link a tap opens.
 */
data class CmsBannerItem(
    val imageUrl: String,
    val linkUrl: String?,
    val title: String?,
)
