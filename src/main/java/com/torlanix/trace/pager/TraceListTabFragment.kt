package com.torlanix.trace.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.StringRes2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import theme.UserLevel

/**
 * The trace tab of the home screen (wish list and back-in-stock list): one page per [tabItems]
 * entry under a tab bar. The argument "tracePagerSelectedPosition" picks the page shown first.
 */
class TraceListTabFragment : RetrofitActionBarFragment() {

    /**
     * One page of the trace tab: its tab title and the fragment it shows.
     */
    class TabItem(val title: String, val fragment: Fragment)

    val tabItems: MutableList<TabItem> = ArrayList()

    override fun getElevationLevel(): UserLevel = UserLevel.LevelZero

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val tabLayout = TabLayout(context)
        val pager = ViewPager2(context)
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
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onResume() {
        super.onResume()
        setActionBarTitle(StringRes2.actionbar_title_favgood)
    }
}
