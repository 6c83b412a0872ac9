package com.torlanix.data.model.cms.model.data

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery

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

    /**
     * The item of one work of the staff works query: its ids, its primary title as the name and
     * its medium picture. The query carries no brand or height, so those stay empty.
     */
    constructor(work: Android_getIxroRixListQuery.Work?) : this(
        workId = work?.workId.orEmpty(),
        primaryId = work?.primaryId.orEmpty(),
        staffName = work?.primaryTitle.orEmpty(),
        brandName = "",
        staffHeight = "",
        imageUrl = work?.resizedMainImages?.m.orEmpty(),
    )

    /** The height of the staff member modelling the work, as shown on the work's card. */
    val modelHeight: String
        get() = staffHeight
}
