package com.torlanix.shopapp.theme

import app.cms.AppConfig
import app.hotsale.HotSaleRankingItem
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment

/**
 * Base of the shop home pages that load the shop's home data: keeps the shop's hot sale ranking
 * shown on them.
 */
abstract class AbsShopHomeDataDroidFragmentV2 : RetrofitActionBarFragment() {

    /** The hot sale ranking, replaced when a new ranking list arrives. */
    var hotSaleList: List<HotSaleRankingItem> = emptyList()

    fun getShopId(): Int = AppConfig.getShopId()
}
