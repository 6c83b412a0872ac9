package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsHeaderA

/**
 * The row of a header module of kind A (or PX).
 */
class CmsHeaderAData(val data: CmsHeaderA) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_HEADER_A
}
