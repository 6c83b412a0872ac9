package com.torlanix.module.hotsale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.hotsale.HotSaleRankingItem
import app.log.Logger
import app.mapping.ResultMapper
import app.productcard.ProductCardEntity
import app.rxutil.applySchedulers
import app.sidebar.RankingAdapter
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.shopapp.theme.AbsShopHomeDataDroidFragmentV2
import io.reactivex.Flowable
import java.math.BigDecimal

/**
 * The hot sale ranking tab of the shop home: the shop's best sellers of the week, ranked 1 for the
 * best seller. Loads the ranking list (kept as [hotSaleList]) with the shop's home data, then
 * shows it as ranking cards.
 */
class HotSaleRankingFragment : AbsShopHomeDataDroidFragmentV2() {

    private val rankingAdapter = RankingAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = rankingAdapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRanking()
    }

    /** Queries the ranking; ResultMapper stores it in [hotSaleList] and chains the shop's home data. */
    private fun loadRanking() {
        val mapper = ResultMapper(this)
        addDisposable(
            TorlaNixApiClient.queryCdn(HotSaleRankingListQuery(getShopId(), RANKING_COUNT, RANKING_PERIOD))
                .flatMap {
                    @Suppress("UNCHECKED_CAST")
                    mapper.apply(it) as Flowable<ShopIntroduction>
                }
                .applySchedulers()
                .subscribe({ showRanking() }, { error ->
                    Logger.log(error)
                    showRanking()
                })
        )
    }

    /** Shows [hotSaleList] as cards; items without a sale page id cannot be opened and are left out. */
    private fun showRanking() {
        rankingAdapter.submitList(hotSaleList.mapNotNull { toCard(it) })
    }

    private fun toCard(item: HotSaleRankingItem): ProductCardEntity? {
        val salePageId = item.salePageId ?: return null
        val picUrl = item.picUrl?.let { if (it.startsWith("//")) "https:$it" else it }.orEmpty()
        return ProductCardEntity(
            salePageId = salePageId,
            title = item.salePageTitle.orEmpty(),
            multiplePicUrls = null,
            singlePicUrl = picUrl,
            price = item.price ?: BigDecimal.ZERO,
            suggestPrice = item.suggestPrice ?: BigDecimal.ZERO,
            isSoldOut = false
        )
    }

    companion object {
        /** How many best sellers the ranking shows. */
        private const val RANKING_COUNT = 30

        /** The ranking's period, as the ranking query names it. */
        private const val RANKING_PERIOD = "weekly"
    }
}
