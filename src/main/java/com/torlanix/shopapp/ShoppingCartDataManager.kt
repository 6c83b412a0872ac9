package com.torlanix.shopapp

/**
 * Holds the shop home screen's pager while its view lives: the adapter whose pages are rebuilt
 * from the shop's modules, and the display order handed to the home page. The tab keys of the shop
 * modules are the names of [Tab].
 */
class ShoppingCartDataManager {

    /** The shop home tabs, named as the keys of the shop's module settings. */
    enum class Tab {
        Home,
        Location,
        HotSaleRanking,
        InfoModule,
        FacebookPage,
        SalePageList,
        PromotionList,
        CmsCustomPage1,
        CmsCustomPage2,
    }

    lateinit var pagerAdapter: ShopPagerAdapter

    /** The display order of the home page, passed to it under "com.shop.main.fragment.v3". */
    var displayOrder: Int = 0

    /** The measured height of the shop home's header, taken when it is first drawn. */
    var height: Int = 0
}
