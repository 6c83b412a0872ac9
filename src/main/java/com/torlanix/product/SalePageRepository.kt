package com.torlanix.product

import app.mapping.DataCombiner
import app.mapping.ResultMapper
import app.rx.QueryCdnTransformer
import com.apollographql.apollo.api.Input
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import com.torlanix.graphql.api.type.SalePageSourceEnum
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import app.cms.AppConfig

/**
 * Source of a sale page's data (its info, extra and real-time parts, joined into one holder), of
 * the staff board list mapped by ResultMapper, and of the member's back-in-stock alerts.
 */
class SalePageRepository {

    /**
     * The page's info (from the sale page service), its extra data (more info, hot list, layout
     * templates, review preview) and its real-time data (price, stock), joined into one holder.
     */
    fun fetchSalePageData(shopId: Int, salePageId: String): Flowable<SalePageDataHolder> {
        val source = SalePageSourceEnum.APP
        val info = TorlaNixApiClient.getSalePageV2Info(shopId, salePageId, AppConfig.salePageInfoVersion, INFO_SOURCE)
            .doOnError(SalePageInfoErrorConsumer)
        val extra = TorlaNixApiClient.queryCdn(
            Android_salePage_extraQuery(
                shopId = shopId,
                salePageId = salePageId,
                source = source,
                layoutCode = LAYOUT_CODE,
                templateCode = TEMPLATE_CODE,
                supportVersion = LAYOUT_SUPPORT_VERSION
            )
        )
            .compose(QueryCdnTransformer())
            .doOnError(SalePageExtraErrorConsumer)
        // Stock and price change by the minute, so the real-time part skips the CDN.
        val realtime = TorlaNixApiClient.query(Android_salePage_realtime_infoQuery(shopId, salePageId, source))
            .compose(QueryCdnTransformer())
            .doOnError(SalePageRealtimeErrorConsumer)
        return Flowable.zip(info, extra, realtime, Function3 { v2Info, extraData, realtimeData ->
            DataCombiner.toDataHolder(v2Info, extraData, realtimeData)
        })
    }

    /** The staff works of the shop's first board. */
    @Suppress("UNCHECKED_CAST")
    fun fetchIxroRixList(shopId: Int): Flowable<List<CmsIxroRixItem>> =
        TorlaNixApiClient.queryCdn(Android_getIxroRixListQuery(shopId, Input.absent(), Input.absent()))
            .compose(QueryCdnTransformer())
            .doOnError(SalePageIxroRixErrorConsumer)
            .map(ResultMapper(this)) as Flowable<List<CmsIxroRixItem>>

    /**
     * The ids of the page's SKUs that member [memberCode] asked a back-in-stock alert for,
     * delivered on the main thread.
     */
    fun fetchBackInStockSkuIds(memberCode: String, salePageId: String): Flowable<List<String>> =
        TorlaNixApiClient.query(Android_getBackInStockQuery(AppConfig.getShopId(), memberCode, salePageId))
            .compose(QueryCdnTransformer())
            .map { data -> data.backInStock?.subscribedSku?.skuList?.mapNotNull { it?.id } ?: emptyList() }
            .observeOn(AndroidSchedulers.mainThread())

    companion object {
        /** The layout the sale page's template is asked for. */
        /** The source the sale page service is told the request comes from. */
        private const val INFO_SOURCE = "AndroidApp"

        private const val LAYOUT_CODE = "SalePage"
        private const val TEMPLATE_CODE = "Default"
        private const val LAYOUT_SUPPORT_VERSION = 1
    }
}
