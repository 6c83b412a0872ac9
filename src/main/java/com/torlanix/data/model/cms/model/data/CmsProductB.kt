package com.torlanix.data.model.cms.model.data

/**
 * A CMS product module of kind B; the same content as kind A in another layout.
 */
data class CmsProductB(
    val title: CmsTitle,
    val product: List<CmsProduct?>,
    val productBInfo: CmsProductInfo?,
    val productCardEdge: CmsProductCardEdge?,
    val cmsSpaceInfo: CmsSpaceInfo?,
)
