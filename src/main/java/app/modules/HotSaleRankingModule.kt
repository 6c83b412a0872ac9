package app.modules

/** The hot sale ranking module, when the app ships it. */
interface HotSaleRankingModule {

    /** Class name of the ranking fragment, shown as a home tab. */
    fun getHotSaleRankingFragmentName(): String
}
