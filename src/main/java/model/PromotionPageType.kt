package model

/**
 * Which promotion page a promotion in the list opens: the old page (V1), the promotion-engine
 * page (V3), or, for an engine promotion valid in stores only, its detail-info page.
 */
enum class PromotionPageType {
    V1,
    V3,
    V3DetailInfoPage
}
