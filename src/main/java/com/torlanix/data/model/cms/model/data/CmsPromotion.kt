package com.torlanix.data.model.cms.model.data

/**
 * One promotion of a CMS activity module of kind B; times are epoch milliseconds and imageUrl is
 * scheme-relative (empty when there is no picture).
 */
data class CmsPromotion(
    val id: Int,
    val name: String,
    val isPromotionEngine: Boolean,
    val tag: String,
    val startTime: Long,
    val endTime: Long,
    val extraDateTimeText: String,
    val imageUrl: String,
)
