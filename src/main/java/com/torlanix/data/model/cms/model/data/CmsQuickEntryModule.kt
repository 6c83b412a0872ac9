package com.torlanix.data.model.cms.model.data

/**
 * A CMS quick-entry module: a row of icons that each open a link.
 */
data class CmsQuickEntryModule(
    val title: CmsTitle,
    val entries: List<CmsBannerItem>,
    val cmsSpaceInfo: CmsSpaceInfo?,
)
