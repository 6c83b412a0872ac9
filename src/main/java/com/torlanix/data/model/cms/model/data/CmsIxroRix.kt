package com.torlanix.data.model.cms.model.data

/**
 * A CMS staff board module: a grid of staff works with a footer link to the whole board.
 */
data class CmsIxroRix(
    val title: CmsTitle,
    val ixroRixItemList: List<CmsIxroRixItem>?,
    val footerText: String,
    val cmsSpaceInfo: CmsSpaceInfo?,
    val moduleKey: String?,
)
