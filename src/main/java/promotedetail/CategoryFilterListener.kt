package promotedetail

import app.category.tree.CategoryNode
import app.ui.viewtype.CategoryItem
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment

/**
 * A category picked in the promotion (v2) page's category tree: the page's category row shows it
 * as the category the list is filtered on.
 */
class CategoryFilterListener(private val fragment: PromoteDetailFragment) : (CategoryNode) -> Unit {
    override fun invoke(category: CategoryNode) {
        val row = fragment.items.indexOfFirst { it is CategoryItem }
        if (row >= 0) fragment.items[row] = CategoryItem(category)
    }
}
