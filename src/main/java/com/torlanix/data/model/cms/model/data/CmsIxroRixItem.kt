package com.torlanix.data.model.cms.model.data

/**
 * One staff board work shown in a list: the work and its primary id, the staff member's name,
 * brand and height, and the work's image.
 */
data class CmsIxroRixItem(
    val workId: String,
    val primaryId: String,
    val staffName: String,
    val brandName: String,
    val staffHeight: String,
    val imageUrl: String,
) {

    /** The height of the staff member modelling the work, as shown on the work's card. */
    val modelHeight: String
        get() = staffHeight
}
