package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsHeaderB

/**
 * The row of a header module of kind B.
 */
class CmsHeaderBData(val data: CmsHeaderB) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_HEADER_B
}
