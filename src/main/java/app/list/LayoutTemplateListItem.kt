/*
 * Wraps layout template data and its category id as a type-1 list row. The picture's full URL is
 * built once, when the item is constructed.
 */
package app.list

import app.nav.AppVersion
import com.torlanix.data.model.layout.LayoutTemplateData

internal class LayoutTemplateListItem(
    internal val data: LayoutTemplateData,
    private val categoryId: Int
) : ListItem<LayoutTemplateData> {

    private val type = 1

    val fullImageUrl: String =
        AppVersion.replaceToFullImageUrl(data.picturePath.fullUrl)

    override fun getCategoryId(): Int? {
        return categoryId
    }

    override fun getData(): LayoutTemplateData {
        return data
    }

    override fun getType(): Int {
        return type
    }
}
