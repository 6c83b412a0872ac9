package com.torlanix.category.tagcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.page.SortModeResult
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The tag category screen: the tags a tag-category link names (argument
 * "com.torlanix.extra.tagCategoryKey"), one row each.
 */
class TagCategoryFragment : ActionBarFragment() {

    /** One tag category of this screen: its key and the sort order it is listed in (null: the default). */
    class TagCategory(val key: String) {
        var orderType: String? = null
    }

    /** The tag category shown: the first key the screen was opened with; null when there is none. */
    val currentCategory: TagCategory? by lazy { tagKeys.firstOrNull()?.let { TagCategory(it) } }

    /** Lists the current category in the picked [order]; a null order or no category changes nothing. */
    fun applyOrder(order: SortModeResult?) {
        val category = currentCategory ?: return
        order ?: return
        category.orderType = order.orderType
    }

    /** The tag keys this screen was opened with; empty when the link named none. */
    val tagKeys: List<String>
        get() = arguments?.getStringArray(EXTRA_TAG_CATEGORY_KEY)?.toList() ?: emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            tagKeys.forEach { key -> addView(TextView(context).apply { text = key }) }
        }
    }

    companion object {
        const val EXTRA_TAG_CATEGORY_KEY = "com.torlanix.extra.tagCategoryKey"
    }
}
