package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import theme.UserLevel

/**
 * A screen of promotion lists in tabs: a progress bar, the tab strip and a pager whose pages
 * subclasses add with [addTab] (a title and the page fragment's class name).
 */
abstract class PromoteTabPagerFragment : RetrofitActionBarFragment(), ViewPager.OnPageChangeListener {

    lateinit var mProgressBar: ProgressBar

    lateinit var tabLayout: TabLayout

    var viewPager: ViewPager? = null

    // Kept for the fragment's life and saved state, so retained pages find their container again.
    private var pagerId = View.NO_ID

    lateinit var pagerAdapter: TabPagerAdapter

    // The tab strip is the raised bar, not the action bar above it.
    override fun getElevationLevel(): UserLevel = UserLevel.LevelZero

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL

        mProgressBar = ProgressBar(context)
        mProgressBar.visibility = View.GONE
        root.addView(mProgressBar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        tabLayout = TabLayout(context)
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        root.addView(tabLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        UserLevel.elevate(tabLayout, UserLevel.LevelOne)

        // The pager needs an id of its own so the child fragment manager can find its pages.
        val pager = ViewPager(context)
        if (pagerId == View.NO_ID) pagerId = savedInstanceState?.getInt("pager_id", View.NO_ID) ?: View.NO_ID
        if (pagerId == View.NO_ID) pagerId = View.generateViewId()
        pager.id = pagerId
        pagerAdapter = TabPagerAdapter(childFragmentManager)
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(this)
        root.addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        viewPager = pager
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewPager?.removeOnPageChangeListener(this)
        viewPager = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("pager_id", pagerId)
    }

    /** Adds a page; the caller calls pagerAdapter.notifyDataSetChanged() once all are added. */
    fun addTab(title: String, fragmentClassName: String) {
        pagerAdapter.tabs.add(Pair(title, fragmentClassName))
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * The pages: (title, fragment class name) in tab order. Each page is told when it becomes the
     * visible one (setUserVisibleHint), which is when the promotion list pages load.
     */
    inner class TabPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

        val tabs = mutableListOf<Pair<String, String>>()

        override fun getCount(): Int = tabs.size

        override fun getItem(position: Int): Fragment =
            Fragment.instantiate(requireContext(), tabs[position].second)

        override fun getPageTitle(position: Int): CharSequence = tabs[position].first
    }
}
