package com.torlanix.data.model.cms.model.data

/**
 * The header module of kind A (also used for PX headers): a row of large pictures at the top of
 * the page.
 */
data class CmsHeaderA(
    val bannerList: List<CmsBannerItem>,
    val moduleKey: String?,
)
