package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/**
 * The footer row of a staff board module: the link text to the whole board.
 */
class CmsIxroRixFooterData(val footerText: String, val spaceInfo: CmsSpaceInfo?) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_BOARD_FOOTER
}
