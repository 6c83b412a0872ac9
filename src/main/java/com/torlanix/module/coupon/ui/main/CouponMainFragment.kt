/*
 * Builds the coupon screen's tab strip with one tab per CouponPage value and opens each tab's page
 * through NyRouter. onCreateView adds the tabs and gives their selection to
 * CouponTabSelectedListener, while SwitchingObserver reacts to the activity-wide view model's
 * scrollPage. openTab looks up the page's route tag and navigates only when no resumed fragment
 * holds it, placing the page in coupon_main_content under that tag. tabLayout is set only in
 * onCreateView, so mTabLayout must not be read before the view exists.
 */
package com.torlanix.module.coupon.ui.main

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.coupon.ui.CouponPage
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException
import router.NyRouter
import couponmain.CollectableCouponItem
import couponmain.CouponTabSelectedListener
import couponviewmodel.CouponViewModel
import couponmain.RouteCallback
import ui.observer.SwitchingObserver
import app.coupon5.ColorRes
import couponres.IdRes
import app.coupon5.LayoutRes
import couponres.StringRes
import theme.ThemeManager
import route.TabRoute

class CouponMainFragment : RetrofitActionBarFragment() {

    /**
     * Reading this or mTabLayout before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var tabLayout: TabLayout

    /** The tab strip of the coupon pages, in CouponPage order. */
    val mTabLayout: TabLayout
        get() = tabLayout

    private lateinit var viewModel: CouponViewModel

    val tabRoute = TabRoute(CouponPage.CouponList, "cytero")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.coupon_main_fragment, container, false)

        // Scoped to the activity, so fragments of the same activity that ask for CouponViewModel
        // get this same instance.
        viewModel = ViewModelProvider(requireActivity()).get(CouponViewModel::class.java)
        val couponPages = CouponPage.values().toList()

        setActionBarTitle(StringRes.coupon_area)

        tabLayout = view.findViewById<TabLayout>(IdRes.coupon_main_tab).apply {
            setSelectedTabIndicatorColor(Color.TRANSPARENT)
            setTabTextColors(
                ThemeManager.getInstance().getUnselectedTabColor(-5066062),
                ThemeManager.getInstance().getSelectedTabColor(resources.getColor(ColorRes.cms_color_regularRed, context?.theme))
            )
        }

        // Bound to viewLifecycleOwner, so the observer is dropped when this view is destroyed, not
        // when the fragment is.
        viewModel.scrollPage.observe(viewLifecycleOwner, SwitchingObserver(this))

        // Tabs follow enum declaration order, so a tab's index equals its page's ordinal; the
        // listener gets the same list to map an index back to a page.
        couponPages.forEach { item ->
            tabLayout.addTab(tabLayout.newTab().setText(getString(item.titleId)))
        }

        tabLayout.addOnTabSelectedListener(CouponTabSelectedListener(this, couponPages))

        // Give every tab title a fixed preset text size
        val tabs = tabLayout.getChildAt(0) as ViewGroup
        // Relies on the strip's first child holding one ViewGroup per tab; any other layout makes
        // these casts throw ClassCastException, and non-TextView children such as icons are
        // skipped.
        for (t in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(t) as ViewGroup
            for (j in 0 until tab.childCount) {
                if (tab.getChildAt(j) is TextView) {
                    val tabTextView = tab.getChildAt(j) as TextView
                    TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(tabTextView, intArrayOf(16), TypedValue.COMPLEX_UNIT_DIP)
                }
            }
        }

        return view
    }

    companion object {
        const val DEFAULT_TAB = 0

        @JvmStatic
        fun openTab(fragment: CouponMainFragment, item: CouponPage) {
            // The route string resource serves both as the fragment-manager tag looked up below
            // and as the route path.
            val tabTag = (fragment.requireContext().getString(item.routeId))

            val current = fragment.activity?.supportFragmentManager?.findFragmentByTag(tabTag)
            // A fragment that exists under the tag but is not resumed is navigated to again.
            if (!(current != null && current.isResumed)) {
                if (!NyRouter.isInitialized) {
                    throw InitException("NyRouter::Init::Invoke init(context) first!")
                }
                // Creates the shared router lazily under a lock on the class, so concurrent
                // callers end up with one instance.
                val router = synchronized(NyRouter::class.java) {
                    if (NyRouter.instance == null) {
                        NyRouter.instance = NyRouter()
                    }
                    NyRouter.instance as NyRouter
                }
                val meta: RouteMeta = NyRouter.build(router, tabTag)
                meta.withExtras(CollectableCouponItem(tabTag, item, fragment))
                // The tab's page opens below the tab strip, under its route tag, as looked up above.
                meta.withInfo { fragment { it.containerId = IdRes.coupon_main_content; it.tag = tabTag } }
                meta.navigate(fragment.activity, RouteCallback(fragment))
            }
        }
    }
}
