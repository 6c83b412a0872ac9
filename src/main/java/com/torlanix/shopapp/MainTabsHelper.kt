package com.torlanix.shopapp

import app.cms.AppConfig

/**
 * The shop home's tabs: their names (the keys of the `shopModules` setting) and the titles the
 * shop gave them.
 */
object MainTabsHelper {

    /** The tabs the shop home can show, named as the `shopModules` setting names them. */
    enum class TabType {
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

    /**
     * The title the shop set for the tab [tabName] (setting `tab.<name>.title`); empty when it set
     * none, so callers fall back to their own title.
     */
    @JvmStatic
    fun getTabTitle(tabName: String): String = AppConfig.setting("tab.$tabName.title", "")
}
