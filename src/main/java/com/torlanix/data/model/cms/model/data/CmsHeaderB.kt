package com.torlanix.data.model.cms.model.data

/**
 * The header module of kind B: the shop's logo above a row of pictures.
 */
data class CmsHeaderB(
    val logoUrl: String?,
    val bannerList: List<CmsBannerItem>,
    val moduleKey: String?,
)
