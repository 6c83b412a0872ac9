package app.cmsmodule

import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * One module of a CMS page as the server sent it: its kind, key, attributes and data.
 */
data class CmsModuleItem<A, D>(
    val moduleType: CmsModuleEnum,
    val moduleKey: String?,
    val attributes: A,
    val data: D,
)
