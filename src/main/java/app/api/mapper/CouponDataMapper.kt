package app.api.mapper

import com.torlanix.data.model.promotion.FreeGiftSalePage
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import app.cms.AppConfig
import io.reactivex.Flowable
import io.reactivex.functions.Function
import com.apollographql.apollo.api.Response as ApiResponse

/**
 * Kind 0 gives a description string, kind 1 a cast sale page, and any other kind an empty ranking
 * stream.
 */
class CouponDataMapper(private val kind: Int) : Function<Any?, Any> {

    override fun apply(o: Any?): Any {
        return when (kind) {
            0 -> {
                val page = o as FreeGiftSalePage?
                page?.Data?.ShortDescription ?: ""
            }
            1 -> o as Android_salePageQuery.Data
            else -> {
                // Falls back to an empty weekly ranking response
                val query = HotSaleRankingListQuery(AppConfig.instance.getShopId(), 4, "weekly")
                val data = HotSaleRankingListQuery.Data(ArrayList())
                val builder = ApiResponse.Builder(query)
                builder.data(data)
                Flowable.just(builder.build())
            }
        }
    }

    companion object {
        @JvmField
        val descriptionInstance = CouponDataMapper(0)
        @JvmField
        val salePageInstance = CouponDataMapper(1)
        @JvmField
        val rankingInstance = CouponDataMapper(2)
    }
}
