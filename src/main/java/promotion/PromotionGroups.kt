package promotion

import app.promotion.DiscountType
import com.torlanix.data.model.promotion.Promotion
import sidebar.CategorySidebarItem
import sidebarbadge.SidebarBadgeType

/**
 * Matches the shop's promotions with the sidebar's categories: a category that a promotion
 * targets gets a promotion badge, a free-gift badge, or both. Categories and promotions arrive
 * separately, so the badges are worked out again whenever either side changes.
 */
class PromotionGroups {
    private val categoryItems = ArrayList<CategorySidebarItem>()
    private var promotions: List<Promotion> = emptyList()

    fun addCategoryItem(item: CategorySidebarItem) {
        categoryItems.add(item)
        applyBadge(item)
    }

    fun updatePromotions(promotionList: List<Promotion>) {
        promotions = ArrayList(promotionList)
        categoryItems.forEach { applyBadge(it) }
    }

    /** Badges the category and its child categories by the promotions whose targets list them. */
    private fun applyBadge(item: CategorySidebarItem) {
        val categoryId = item.categoryId.toLong()
        val matching = promotions.filter { it.PromotionTargetList?.contains(categoryId) == true }
        val hasFreeGift = matching.any { it.PromotionConditionDiscountType == DiscountType.FreeGift.name }
        val hasPromotion = matching.any { it.PromotionConditionDiscountType != DiscountType.FreeGift.name }
        item.badge = when {
            hasPromotion && hasFreeGift -> SidebarBadgeType.PromotionAndFreeGift.name
            hasFreeGift -> SidebarBadgeType.FreeGift.name
            hasPromotion -> SidebarBadgeType.Promotion.name
            else -> SidebarBadgeType.None.name
        }
        item.nextList?.forEach { applyBadge(it) }
    }
}
