package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * The row of a banner module of kind D.
 */
class CmsBannerDData(val data: CmsBanner) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_BANNER_D
}
