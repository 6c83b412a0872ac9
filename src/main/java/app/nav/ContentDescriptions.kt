/*
 * Sets accessibility content descriptions on sale page views, reading the label strings through
 * the shared application context.
 */
package app.nav

import android.view.View

import app.dispatch.AppContextHolder
import app.dispatch.StringRes2

/**
 * 設定 ContentDescription 工具
 */
object ContentDescriptions {

    @JvmField
    var indexOffsetEnabled: Boolean = false

    @JvmStatic
    fun setProductContentDescription(item: View, index: Int) {
        // With indexOffsetEnabled set, index 3 becomes label + "2"; otherwise the raw index is
        // appended.
        val offsetIndex = if (indexOffsetEnabled) index - 1 else index
        val prefix = AppContextHolder.appContext
                .getString(StringRes2.content_des_sale_page_product)
        item.contentDescription = prefix + offsetIndex
    }

    @JvmStatic
    fun setTitleContentDescription(item: View) {
        item.contentDescription = AppContextHolder.appContext
                .getString(StringRes2.content_des_sale_page_title)
    }
}
