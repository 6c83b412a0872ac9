package categorytree

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import androidx.appcompat.app.AlertDialog
import app.category.tree.CategoryNode

/**
 * The category picker of a promotion page: a dialog listing the promotion's categories, the
 * selected one checked; picking one hands it to [onCategorySelected].
 */
class PromoteCategoryTree(
    context: Context,
    categories: List<CategoryNode>,
    private val onCategorySelected: (CategoryNode) -> Unit
) {

    /** The dialog's rows; [setSelectedCategoryId] picks the checked one. */
    class CategoryAdapter(private val categories: List<CategoryNode>) : BaseAdapter() {

        fun setSelectedCategoryId(categoryId: Int) {
            categories.forEach { node -> node.isSelected = node.category?.categoryId == categoryId }
            notifyDataSetChanged()
        }

        override fun getCount(): Int = categories.size

        override fun getItem(position: Int): CategoryNode = categories[position]

        override fun getItemId(position: Int): Long = (categories[position].category?.categoryId ?: 0).toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView as? CheckedTextView ?: CheckedTextView(parent.context)
            val node = categories[position]
            view.text = node.category?.name ?: ""
            view.isChecked = node.isSelected
            return view
        }
    }

    val categoryAdapter = CategoryAdapter(categories)

    val dialog: AlertDialog = AlertDialog.Builder(context)
        .setAdapter(categoryAdapter) { dialog, which ->
            val node = categoryAdapter.getItem(which)
            categoryAdapter.setSelectedCategoryId(node.category?.categoryId ?: 0)
            dialog.dismiss()
            onCategorySelected(node)
        }
        .create()
}
