package categorytree

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import androidx.appcompat.app.AlertDialog
import app.category.tree.CategoryGroup
import app.category.tree.CategoryNode

/**
 * The category picker of a promotion page: a dialog listing the promotion's categories, each group
 * followed by its sub-categories, the selected one checked. Picking a group tells
 * [listHelper]'s listener, picking a sub-category its [ListHelper.childHelper]'s listener.
 */
class PromoteCategoryTree(
    private val context: Context?,
    categories: List<CategoryNode>
) {

    /** Who is told a picked group row, and (through [childHelper]) a picked sub-category row. */
    class ListHelper {
        var listener: ((CategoryNode) -> Unit)? = null
        val childHelper = ChildHelper()
    }

    /** Who is told a picked sub-category row. */
    class ChildHelper {
        var listener: ((CategoryNode) -> Unit)? = null
    }

    /** The dialog's rows; [setSelectedCategoryId] picks the checked one. */
    class CategoryAdapter(private val rows: List<CategoryNode>) : BaseAdapter() {

        fun setSelectedCategoryId(categoryId: Int) {
            rows.forEach { node -> node.isSelected = node.category?.categoryId == categoryId }
            notifyDataSetChanged()
        }

        override fun getCount(): Int = rows.size

        override fun getItem(position: Int): CategoryNode = rows[position]

        override fun getItemId(position: Int): Long = (rows[position].category?.categoryId ?: 0).toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView as? CheckedTextView ?: CheckedTextView(parent.context)
            val node = rows[position]
            view.text = node.category?.name ?: ""
            view.isChecked = node.isSelected
            return view
        }
    }

    val listHelper = ListHelper()

    /** The groups, each followed by its sub-categories. */
    private val rows: List<CategoryNode> = categories.flatMap { node ->
        if (node is CategoryGroup) listOf(node) + node.children else listOf(node)
    }

    private val groups: Set<CategoryNode> = categories.toSet()

    val categoryAdapter = CategoryAdapter(rows)

    /** Built on first show, when the page has its context. */
    val dialog: AlertDialog by lazy {
        AlertDialog.Builder(requireNotNull(context))
            .setAdapter(categoryAdapter) { dialog, which ->
                val node = categoryAdapter.getItem(which)
                categoryAdapter.setSelectedCategoryId(node.category?.categoryId ?: 0)
                dialog.dismiss()
                if (node in groups) {
                    listHelper.listener?.invoke(node)
                } else {
                    listHelper.childHelper.listener?.invoke(node)
                }
            }
            .create()
    }
}
