package com.torlanix.data.model.cms.model.data

/**
 * A CMS product module of kind A: its products (null for an entry without a sale page), card
 * settings, title and spacing.
 */
data class CmsProductA(
    val title: CmsTitle,
    val product: List<CmsProduct?>,
    val productAInfo: CmsProductInfo?,
    val productCardEdge: CmsProductCardEdge?,
    val cmsSpaceInfo: CmsSpaceInfo?,
)
