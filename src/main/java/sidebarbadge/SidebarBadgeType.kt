package sidebarbadge

/**
 * The kind of badge a sidebar category can carry when its badge is not a count: none, a
 * promotion, a free gift, or both.
 */
enum class SidebarBadgeType {
    None,
    Promotion,
    PromotionAndFreeGift,
    FreeGift,
}
