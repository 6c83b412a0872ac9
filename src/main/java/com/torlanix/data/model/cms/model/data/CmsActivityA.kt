package com.torlanix.data.model.cms.model.data

/**
 * A CMS activity module of kind A: one featured activity.
 */
data class CmsActivityA(
    val title: CmsTitle,
    val detail: CmsActivity,
    val cmsSpaceInfo: CmsSpaceInfo?,
)
