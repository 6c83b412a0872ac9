/*
 * Wraps a nullable, mutable CategoryNode as a promotion list entry with a fixed view type of 1.
 */
package promotion

import app.category.tree.CategoryNode

class PromotionInfoItem(var info: CategoryNode?) : PromotionItem<PromotionInfoItem> {
    override fun getViewType(): Int = 1
}
