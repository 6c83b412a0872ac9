package com.torlanix.data.model.cms.model.data

/**
 * Display settings of a CMS product module: whether it is the first module on screen.
 */
data class CmsProductInfo(
    val isFirstView: Boolean,
)
