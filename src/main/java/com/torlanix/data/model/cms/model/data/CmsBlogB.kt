package com.torlanix.data.model.cms.model.data

/**
 * A CMS blog module of kind B: one featured article.
 */
data class CmsBlogB(
    val cmsTitle: CmsTitle,
    val detail: CmsBlog,
    val cmsSpaceInfo: CmsSpaceInfo?,
    val moduleKey: String?,
)
