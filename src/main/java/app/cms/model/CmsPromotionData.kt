package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The promotion carousel row of an activity module of kind B.
 */
class CmsPromotionData(val title: CmsTitle, val data: CmsActivityB) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_ACTIVITY_B
}
