package category

import android.content.Context
import android.widget.ExpandableListView
import app.category.tree.CategoryNode
import categorytree.CategoryTreeAdapter

/**
 * A category tree ready to be placed on a screen or in a dialog: its [view], the [adapter] that
 * fills it, and the [listener] told when a group opens or closes. With [expandSelected] the group
 * of the current category opens by itself.
 */
class CategoryAdapterListeners(context: Context, groups: List<*>, private val expandSelected: Boolean) {

    @JvmField
    val adapter = CategoryTreeAdapter(context, groups.filterIsInstance<CategoryNode>())

    @JvmField
    val view = ExpandableListView(context).apply {
        setGroupIndicator(null)
        setAdapter(adapter)
        setOnGroupExpandListener { listener?.onItemToggle(it) }
        setOnGroupCollapseListener { listener?.onItemToggle(it) }
    }

    @JvmField
    var listener: CategoryTreeAdapter.OnCategoryClickListener? = null

    /** Shows the category [categoryId] as selected, opening its group when [expandSelected]. */
    fun setCurrentCategoryId(categoryId: Int) {
        adapter.currentCategoryId = categoryId
        if (expandSelected) {
            for (group in 0 until adapter.groupCount) {
                val inGroup = adapter.groups[group].category.categoryId == categoryId ||
                    adapter.childrenOf(group).any { it.category.categoryId == categoryId }
                if (inGroup) view.expandGroup(group)
            }
        }
        adapter.notifyDataSetChanged()
    }
}
