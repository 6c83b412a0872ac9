/*
 * Shows a pull-to-refresh list of recommended info modules, and switches between that list and an
 * empty view. onCreateView builds the presenter and adapter, nests the content layout inside the
 * swipe refresh layout, and registers the fragment as the presenter's view. It then calls
 * setupRecyclerView, which starts the first load. The presenter reports back through
 * showInfoModules or showEmptyView, and a pull gesture reloads through onRefresh. Whether the
 * fragment sits inside a parent fragment decides its top margin, action bar title and screen-view
 * tracking.
 */
package com.torlanix.module.infomodule.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch.ActionDispatcher
import infomodule.R
import baseui.R as BaseR
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.NySwipeRefreshLayout
import com.torlanix.shopapp.MainTabsHelper
import com.torlanix.views.TorlanixEmptyView
import infoadapter.CouponDataSource
import infoadapter.InfoModuleItemDecoration
import app.infomodule.recommend.InfoModuleRecommendPresenter
import app.infomodule.recommend.InfoModuleRecommendView
import ui.DensityUtils
import dagger.internal.DoubleCheck
import coupon.di.CouponFactoryProvider
import coupon.di.CouponModule
import app.coupon6.DelegatingFactory
import app.di2.InfoModuleConfigHolder
import app.di2.ModuleImpl
import scroll.ScrollEventWrapper
import app.infomodule.model.InfoModule
import app.rx.AnalyticsTracker
import java.util.Objects

class InfoModuleRecommendFragment : PullToRefreshFragmentV3(), InfoModuleRecommendView {

    lateinit var adapter: CouponDataSource
    lateinit var presenter: InfoModuleRecommendPresenter
    private lateinit var emptyView: TorlanixEmptyView
    private lateinit var recyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Build the presenter and adapter from the info module component
        Objects.requireNonNull(InfoModuleConfigHolder.infoModuleComponent as ModuleImpl)
        val module = CouponModule()
        // The provider built with 1 is passed into the presenter's DelegatingFactory, and the one
        // built with 0 supplies the adapter. DoubleCheck memoizes each provider, but every
        // onCreateView builds new ones, so each new view gets a fresh presenter and adapter.
        val factoryProvider = DoubleCheck.provider(CouponFactoryProvider(module, 1))
        val presenterProvider = DoubleCheck.provider(DelegatingFactory(module, factoryProvider))
        val adapterProvider = DoubleCheck.provider(CouponFactoryProvider(module, 0))
        presenter = presenterProvider.get() as InfoModuleRecommendPresenter
        adapter = adapterProvider.get() as CouponDataSource

        // The layout is inflated without attaching to the container, so the returned view is the
        // refresh layout itself.
        swipeRefreshLayout = inflater.inflate(
            BaseR.layout.swipe_refresh_widget,
            container, false
        ) as SwipeRefreshLayout

        // With attachToRoot true, inflate returns the root it attached to. So rootView is
        // swipeRefreshLayout, not the inner layout, which is why rootView is later cast to
        // NySwipeRefreshLayout.
        val rootView = inflater.inflate(
            R.layout.infomodule_recommandation_layout,
            swipeRefreshLayout,
            true
        )
        setupRefreshLayout()

        // findViewById on the refresh layout searches the content that was just inflated into it.
        emptyView = rootView.findViewById(R.id.infomodule_recommandation_empty_img)

        recyclerView = rootView.findViewById(R.id.infomodule_recommandation_recyclerview)
        (rootView as NySwipeRefreshLayout).setScrollableChild(recyclerView)

        // This is set before setupRecyclerView calls loadData, so the view is already in place
        // when the first load starts.
        presenter.view = this

        setupRecyclerView()

        return rootView
    }

    fun setupRecyclerView() {
        // When nested in a parent fragment, the list uses shop_home_top_margin as its top offset.
        // When standalone, it uses middle_margin_top.
        val top = if (parentFragment != null) {
            DensityUtils.getDimension(R.dimen.shop_home_top_margin)
        } else {
            DensityUtils.getDimension(R.dimen.middle_margin_top)
        }
        recyclerView.addItemDecoration(InfoModuleItemDecoration(top))
        recyclerView.layoutManager = LinearLayoutManager(context)

        // The dispatcher is given to the adapter before the adapter is attached to the
        // RecyclerView.
        adapter.dispatcher = ActionDispatcher(this)
        recyclerView.adapter = adapter

        // This initial load passes false, which separates it from the pull-to-refresh path in
        // onRefresh.
        presenter.loadData(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a standalone screen sets its own action bar title.
        if (parentFragment == null) {
            setActionBarTitle(resolveTitle())
        }

        recyclerView.addOnScrollListener(ScrollEventWrapper(null))
    }

    fun resolveTitle(): String {
        // The tab title is used only when the fragment is nested and that title is non-empty.
        // Otherwise it falls back to the string resource.
        return if (parentFragment != null && MainTabsHelper.getTabTitle(MainTabsHelper.TabType.InfoModule.name).isNotEmpty()) {
            MainTabsHelper.getTabTitle(MainTabsHelper.TabType.InfoModule.name)
        } else {
            getString(R.string.infomodule_recommandation)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops any load still running. Clearing the view keeps the presenter
        // from holding or calling back into a destroyed fragment.
        presenter.job?.cancel()
        presenter.view = null
    }

    override fun onResume() {
        super.onResume()

        // The screen view is sent only when standalone. The GA screen name in onStart is sent in
        // both cases.
        if (parentFragment == null) {
            AnalyticsTracker.getInstance().sendScreenView(
                getString(R.string.fa_info_module),
                null, null, false
            )
        }
    }

    override fun onStart() {
        super.onStart()
        sendGaScreenName(getString(R.string.ga_screen_name_infomodule_recommandation))
    }

    override fun onRefresh() {
        presenter.loadData(isPullToRefresh = true)
    }

    override fun showInfoModules(infoModules: List<InfoModule>) {
        emptyView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        // The whole list is replaced and fully redrawn, with no per-item diff.
        adapter.items = infoModules
        adapter.notifyDataSetChanged()
    }

    override fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
