/*
 * Merges three upstream results into one value for RxJava's combineLatest, and which merge it runs
 * depends on the constructor used. Built with a LoyaltyTransactionMapper, it checks the point,
 * transaction and link-enable responses, records the link flag on the mapper and yields a
 * LoyaltyPointResult. Built with a SalePageRepository, it joins the main, extra and real-time sale
 * page query data into a SalePageDataHolder through toDataHolder. Arguments arrive as Any and are
 * cast by position, so callers must pass them in that order; a mismatch throws ClassCastException.
 */
package app.mapping

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.TransactionLinkEnableResult
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.product.SalePageDataHolder
import com.torlanix.product.SalePageRepository
import com.torlanix.product.data.SalePageReview
import com.torlanix.product.data.SalePageReviewPreview
import app.api3.ApiResultCode
import app.salepage.SalePageAdditionalInfo
import salepageinfo.SalePageHotList
import app.salepage.SalePageMainInfo
import app.salepage.SalePageRealTimeInfo
import io.reactivex.functions.Function3

class DataCombiner : Function3<Any, Any, Any, Any> {

    /**
     * Selects the branch in apply: 0 for the loyalty merge, anything else (1 here) for the sale
     * page merge. It is set only by the constructors.
     */
    val type: Int
    /**
     * The object given to the constructor. Only the loyalty branch reads it, casting it back to
     * LoyaltyTransactionMapper.
     */
    val owner: Any

    constructor(owner: SalePageRepository) {
        type = 1
        this.owner = owner
    }

    constructor(owner: LoyaltyTransactionMapper) {
        type = 0
        this.owner = owner
    }

    override fun apply(first: Any, second: Any, third: Any): Any = when (type) {
        0 -> {
            val mapper = owner as LoyaltyTransactionMapper
            val pointsResult = first as TotalBalancePointReturnCode
            val transactionResult = second as TransactionReturnCode
            val linkEnabledResult = third as TransactionLinkEnableResult
            // Set before the return code checks, so the mapper holds the server's flag, even null,
            // before the link check below may override it.
            mapper.transactionLinkEnabled = linkEnabledResult.data?.enableLink
            // A points or transaction response whose code differs from API0001 throws, so the
            // combined stream errors out instead of emitting a partial result.
            if (ApiResultCode.API0001.toString() != pointsResult.returnCode) {
                throw ApiErrorException(pointsResult.message)
            }
            if (ApiResultCode.API0001.toString() != transactionResult.returnCode) {
                throw ApiErrorException(transactionResult.message)
            }
            // A failed link check does not throw; it only forces the flag to true.
            if (ApiResultCode.API0001.toString() != linkEnabledResult.returnCode) {
                // assume TransactionLink is enabled
                mapper.transactionLinkEnabled = true
            }
            // Transactions are mapped only after the link flag is final, because mapTransactions
            // reads it to choose between Transaction and TransactionNoDetail.
            LoyaltyPointResult(
                pointsResult.data,
                mapper.mapTransactions(transactionResult.data.transactionList),
                transactionResult.data.totalCount)
        }
        else -> {
            val data = first as Android_salePageQuery.Data
            val extraData = second as Android_salePage_extraQuery.Data
            val realtimeData = third as Android_salePage_realtime_infoQuery.Data
            val mainInfo = data.salePage?.mainInfo
            val extraMainInfo = extraData.salePage?.mainInfo
            // Main info is built only when both queries returned one. If either is missing, the V2
            // info carries null main info instead of failing.
            val salePageMainInfo = if (mainInfo == null || extraMainInfo == null) null else SalePageMainInfo(mainInfo, extraMainInfo)
            val salePageData = Data(salePageMainInfo)
            val salePageV2Info = SalePageV2Info()
            salePageV2Info.setData(salePageData)
            toDataHolder(salePageV2Info, extraData, realtimeData)
        }
    }

    companion object {
        /**
         * The sale page's holder: [salePageV2Info] with the extra query's more info, hot list,
         * layout templates and review preview, and the real-time query's record and stock.
         */
        fun toDataHolder(
            salePageV2Info: SalePageV2Info,
            extraData: Android_salePage_extraQuery.Data,
            realtimeData: Android_salePage_realtime_infoQuery.Data
        ): SalePageDataHolder {
            val additionalInfo = SalePageAdditionalInfo(extraData.salePage?.subInfo)
            val hotList = SalePageHotList(extraData.salePage?.hotList)
            val layoutTemplates = extraData.salePage?.layoutTemplate?.filterNotNull() ?: emptyList()
            val layoutTemplateTitles = ArrayList(layoutTemplates.mapNotNull { it.title })
            // Missing real-time data falls back to an empty SalePageRealTimeData.
            val realTimeData = realtimeData.salePage?.realTimeData?.let { SalePageRealTimeData(SalePageRealTimeInfo(it)) }
                ?: SalePageRealTimeData()
            // Only the first non-null selling quantity entry's stock is used. A null list, an
            // empty list or a null stockQty each give 0.
            val stockQty = realtimeData.salePage?.sellingQty?.filterNotNull()?.let { it.firstOrNull()?.stockQty ?: 0 } ?: 0
            val preview = extraData.salePage?.salePageReviewPreview
            val isEnable = preview?.isEnable ?: false
            val averageStarLevel = preview?.averageStarLevel ?: 0.0
            val totalReviewQty = preview?.totalReviewQty ?: 0
            // Each review field gets a default when absent. A null review entry becomes a review
            // with empty strings and zeros, and the star level is converted with toInt.
            val reviews = preview?.reviews?.map { review ->
                SalePageReview(
                    review?.userName ?: "",
                    review?.dateTime?.timeMillis ?: 0L,
                    review?.starLevel?.toInt() ?: 0,
                    review?.skuName ?: "",
                    review?.content ?: "")
            } ?: emptyList()
            return SalePageDataHolder(
                salePageV2Info,
                additionalInfo,
                hotList,
                layoutTemplateTitles,
                realTimeData,
                stockQty,
                SalePageReviewPreview(isEnable, averageStarLevel, totalReviewQty, reviews))
        }
    }
}
