package com.torlanix.data.model.cms.model.data

/**
 * A CMS blog module of kind A: a list of articles.
 */
data class CmsBlogList(
    val cmsTitle: CmsTitle,
    val blogList: List<CmsBlog?>,
    val cmsSpaceInfo: CmsSpaceInfo?,
    val moduleKey: String?,
)
