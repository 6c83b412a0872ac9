package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsActivity
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/**
 * The row of an activity module of kind A.
 */
class CmsActivityAData(
    val detail: CmsActivity,
    val spaceInfo: CmsSpaceInfo?,
    val isTitleTurnOn: Boolean,
) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_ACTIVITY_A
}
