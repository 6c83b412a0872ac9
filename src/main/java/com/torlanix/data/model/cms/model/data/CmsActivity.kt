package com.torlanix.data.model.cms.model.data

/**
 * One shop activity (event) shown by a CMS activity module: name, picture, link and period
 * (epoch milliseconds).
 */
data class CmsActivity(
    val name: String?,
    val imageUrl: String?,
    val linkUrl: String?,
    val startTime: Long,
    val endTime: Long,
)
