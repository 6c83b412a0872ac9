package app.toolbox.model

/**
 * Which tool a CMS toolbox entry is, by the id the shop's header config gives it; an id the app
 * does not know is UNKNOWN.
 */
enum class ToolboxType(val value: String) {
    SEARCH("search"),
    SHOPPING_CART("shoppingCart"),
    MEMBER("member"),
    COUPON("coupon"),
    FAVORITE("favorite"),
    CUSTOMER_SERVICE("customerService"),
    CUSTOM("custom"),
    UNKNOWN("")
}
