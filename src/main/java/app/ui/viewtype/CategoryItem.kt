package app.ui.viewtype

import app.category.tree.CategoryNode

/**
 * The category filter row of a sale page promotion, showing the category the list is filtered on.
 */
class CategoryItem(@JvmField val category: CategoryNode?) : ViewTypeProvider<CategoryItem> {
    override fun getViewType(): Int = 5
}
