package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

/**
 * The row of a quick-entry module.
 */
class CmsQuickEntryData(val data: CmsQuickEntryModule) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_QUICK_ENTRY
}
