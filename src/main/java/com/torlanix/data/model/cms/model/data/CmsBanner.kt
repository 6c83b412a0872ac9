package com.torlanix.data.model.cms.model.data

/**
 * A CMS banner module (kinds A to E differ only in layout): its pictures, title and spacing.
 */
data class CmsBanner(
    val cmsTitle: CmsTitle,
    val bannerList: List<CmsBannerItem>,
    val cmsSpaceInfo: CmsSpaceInfo?,
    val moduleKey: String?,
)
