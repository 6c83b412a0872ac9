package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.backinstock.BackInStockRepo
import app.common.FavoriteStore
import app.dispatch.IdRes2
import app.dispatch.SharedPrefsStore
import app.dispatch.StringRes2
import app.log.Logger
import com.torlanix.category.ListMode
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import com.torlanix.trace.DorbeLixListFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import theme.UserLevel

/**
 * The trace tab of the home screen (wish list, browsing history and back-in-stock list): one page
 * per [tabItems] entry under a tab bar, the favourites and restock alert tabs with their counts.
 * The argument "tracePagerSelectedPosition" picks the page shown first.
 */
class TraceListTabFragment : RetrofitActionBarFragment() {

    /**
     * One page of the trace tab: its tab title and the fragment it shows.
     */
    class TabItem(val title: String, val fragment: Fragment)

    val tabItems: MutableList<TabItem> = ArrayList()

    private var tabLayout: TabLayout? = null
    private var backInStockCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabItems.add(TabItem(getString(StringRes2.bottom_navigation_trace), DorbeLixListFragment()))
        tabItems.add(TabItem(getString(StringRes2.sidebar_item_history), SalePageListHistoryFragment().apply {
            arguments = bundleOf("com.torlanix.extra.listMode" to ListMode.GRID)
        }))
        tabItems.add(TabItem(getString(StringRes2.fa_back_in_stock_alert), BackInStockFragment()))
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A favourite or a restock alert was added or removed: the counts are read again. */
    fun onEventMainThread(event: String) {
        if (event == "onTraceItemAddOrRemoveSuccess" || event == "onBackInStockChanged") loadBackInStockCount()
    }

    private fun loadBackInStockCount() {
        lifecycleScope.launch {
            try {
                backInStockCount = BackInStockRepo().getBackInStockSubscribedCount(SharedPrefsStore().memberCode)
                showCounts()
            } catch (e: Throwable) {
                Logger.log(e)
            }
        }
    }

    /** The tab titles, the favourites and restock alert ones with their counts. */
    private fun showCounts() {
        val counts = listOf(FavoriteStore.favoriteCount.value ?: 0, null, backInStockCount)
        for (position in tabItems.indices) {
            val count = counts[position]
            tabLayout?.getTabAt(position)?.text = tabItems[position].title + if (count != null) " ($count)" else ""
        }
    }

    override fun getElevationLevel(): UserLevel = UserLevel.LevelZero

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabLayout = TabLayout(context).also { this.tabLayout = it }
        // With an id the pager keeps which pages it holds in the view's state, so a new view's
        // adapter takes back the pages that the child fragment manager still holds.
        val pager = ViewPager2(context).apply { id = IdRes2.pager }
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabItems.size
            override fun createFragment(position: Int): Fragment = tabItems[position].fragment
        }
        TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.text = tabItems[position].title
        }.attach()
        val selected = arguments?.getInt("tracePagerSelectedPosition", 0) ?: 0
        if (savedInstanceState == null && selected in tabItems.indices) {
            pager.setCurrentItem(selected, false)
        }
        FavoriteStore.favoriteCount.observe(viewLifecycleOwner) { showCounts() }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(StringRes2.actionbar_title_favgood)
        loadBackInStockCount()
    }
}
