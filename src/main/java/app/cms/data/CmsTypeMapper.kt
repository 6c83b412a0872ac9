/*
 * Turns each CmsType into the page name sent in the CMS page query.
 */
package app.cms.data

import com.torlanix.cms.CmsType

object CmsTypeMapper {
    fun toPathSegment(type: CmsType): String {
        return when (type) {
            CmsType.MainPage -> "index"
            CmsType.HiddenPage -> "hidden"
            CmsType.CustomPage -> "custom"
        }
    }
}
