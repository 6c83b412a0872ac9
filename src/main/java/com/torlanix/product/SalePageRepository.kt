package com.torlanix.product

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
import app.salepage.SalePageAdditionalInfo
import app.salepage.SalePageRealTimeInfo
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageReview
import com.torlanix.product.data.SalePageReviewPreview
import salepageinfo.SalePageHotList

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
            toDataHolder(v2Info, extraData, realtimeData)
        })
    }

    private fun toDataHolder(
        v2Info: SalePageV2Info,
        extraData: Android_salePage_extraQuery.Data,
        realtimeData: Android_salePage_realtime_infoQuery.Data
    ): SalePageDataHolder {
        val salePage = extraData.salePage
        val layoutTemplateTitles = ArrayList(salePage?.layoutTemplate?.mapNotNull { it?.title } ?: emptyList())
        // Without real-time data the page keeps its cached state (an empty real-time record).
        val realTimeData = realtimeData.salePage?.realTimeData?.let { SalePageRealTimeData(SalePageRealTimeInfo(it)) }
            ?: SalePageRealTimeData()
        // Only the first selling entry counts; none gives 0.
        val stockQty = realtimeData.salePage?.sellingQty?.filterNotNull()?.firstOrNull()?.stockQty ?: 0
        val preview = salePage?.salePageReviewPreview
        val reviews = preview?.reviews.orEmpty().map { review ->
            SalePageReview(
                review?.userName ?: "",
                review?.dateTime?.timeMillis ?: 0L,
                review?.starLevel?.toInt() ?: 0,
                review?.skuName ?: "",
                review?.content ?: ""
            )
        }
        return SalePageDataHolder(
            v2Info,
            SalePageAdditionalInfo(salePage?.subInfo),
            SalePageHotList(salePage?.hotList),
            layoutTemplateTitles,
            realTimeData,
            stockQty,
            SalePageReviewPreview(
                preview?.isEnable ?: false,
                preview?.averageStarLevel ?: 0.0,
                preview?.totalReviewQty ?: 0,
                reviews
            )
        )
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
