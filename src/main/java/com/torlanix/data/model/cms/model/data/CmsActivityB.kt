package com.torlanix.data.model.cms.model.data

/**
 * A CMS activity module of kind B: a carousel of promotions, with a link to all of them.
 */
data class CmsActivityB(
    val title: CmsTitle,
    val cmsPromotionList: List<CmsPromotion>,
    val cmsSpaceInfo: CmsSpaceInfo?,
    val moreLinkUrl: String?,
)
