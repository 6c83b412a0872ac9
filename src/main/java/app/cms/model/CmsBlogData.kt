package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsBlog
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * One article row of a blog module, with the module's title, spacing and article count.
 */
class CmsBlogData(
    val data: CmsBlog,
    val title: CmsTitle,
    val spaceInfo: CmsSpaceInfo?,
    val itemCount: Int,
    val moduleKey: String?,
) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_BLOG_A
}
