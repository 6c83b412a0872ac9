package app.modules

/** The promotion module, when the app ships it: names its promotion list page. */
interface PromotionModule {

    /** The tag the sidebar opens the promotion list by. */
    fun getTagText(): String

    /** Class name of the promotion list fragment, shown as a home tab. */
    fun getPromotionListFragmentName(): String
}
