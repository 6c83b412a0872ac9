package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The title row shown above a CMS module whose title is turned on.
 */
class CmsIxroRixTitleData(val title: CmsTitle) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_TITLE
}
