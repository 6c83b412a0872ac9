package app.cms.model

import com.torlanix.data.model.cms.model.data.CmsBlog
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * The row of a blog module of kind B: its one article.
 */
class CmsBlogBData(
    val detail: CmsBlog,
    val title: CmsTitle,
    val spaceInfo: CmsSpaceInfo?,
    val moduleKey: String?,
) : CmsItem {
    override val type: Int get() = CmsItem.TYPE_BLOG_B
}
