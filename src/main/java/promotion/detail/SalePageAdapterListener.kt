package promotion.detail

import app.category.tree.CategoryNode
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/**
 * A category picked in the promote detail page's category tree: it becomes the page's category
 * filter (kept by the presenter and by the shown tab's list) and the sale pages are requested for
 * it.
 */
class SalePageAdapterListener(private val fragment: PromoteDetailFragment) : (CategoryNode) -> Unit {
    override fun invoke(category: CategoryNode) {
        fragment.setSelectedCategory(category)
        fragment.setSalePageWrapper(category)
        fragment.loadSalePages()
    }
}
