package h3

/**
 * The page a promotion list request comes from; its [sourceCode] goes to the server with the
 * request.
 */
enum class PromotionListPage(val sourceCode: String) {
    PromotionListPage("PromotionListPage")
}
