/*
 * Copies one hot-sale ranking entry from the query result into a plain model, converting both
 * prices to BigDecimal through their string form; null source fields stay null.
 */
package app.hotsale

import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery

import java.math.BigDecimal

/**
 * 熱銷排行主題榜
 */
class HotSaleRankingItem(hotSale: HotSaleRankingListQuery.HotSaleRankingList) {
    val salePageId: Int? = hotSale.salePageId
    val suggestPrice: BigDecimal? = hotSale.suggestPrice?.let {
        BigDecimal(it.toString())
    }
    val price: BigDecimal? = hotSale.price?.let {
        BigDecimal(it.toString())
    }
    val picUrl: String? = hotSale.picUrl
    val salePageTitle: String? = hotSale.salePageTitle
}
