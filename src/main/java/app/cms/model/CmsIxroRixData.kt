package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsIxroRix

/**
 * The grid row of a staff board module.
 */
class CmsIxroRixData(val data: CmsIxroRix, val moduleKey: String?) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_BOARD_A
}
