/*
 * Shows the member's coupons as pager tabs: three MyCouponFragment pages for regular, shipping and
 * gift coupons, plus a StoreCouponListFragment page when store coupons are enabled. The route
 * argument target chooses the opening page by page type, since the store page may be absent.
 * Screen views are tracked per selected page, gated by restored, which onViewStateRestored sets;
 * onResume re-reports the current page so returning to the screen is tracked as well. The fragment
 * listens to its own pager and drops every pager listener in onDestroyView.
 */
package com.torlanix.module.coupon.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import app.cms.AppConfig
import app.coupon5.ColorRes
import couponres.IdRes
import app.coupon5.LayoutRes
import couponres.StringRes
import app.rx.AnalyticsTracker
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.coupon.ui.CouponType
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.nineyirouter.routeargs.argsgen.MyCouponTabFragmentArgs
import couponlist.CouponPagerAdapter
import coupon.mycoupon.FragmentPage
import theme.ColorUtils
import theme.ThemeManager
import route.args.ArgsLazy

class MyCouponTabFragment : RetrofitActionBarFragment(), ViewPager.OnPageChangeListener {

    /**
     * Read lazily; arguments!! throws if the fragment was created without arguments.
     */
    private val args: MyCouponTabFragmentArgs by ArgsLazy(MyCouponTabFragmentArgs::class) { arguments!! }
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var progressBar: ProgressBar
    /**
     * False until onViewStateRestored; onPageSelected does nothing before that, and nothing shown
     * resets it.
     */
    private var restored = false
    private lateinit var adapter: CouponPagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutRes.coupon_intro_tab_layout, container, false)

        //#. intro and tabLayout
        tabLayout = root.findViewById(IdRes.co_coupon_tab)
        viewPager = root.findViewById(IdRes.co_coupon_view_pager)
        progressBar = root.findViewById(IdRes.coupon_intro_progress_bar)

        tabLayout.setSelectedTabIndicatorColor(ThemeManager.getInstance().getSelectedTabColor(ColorUtils.getMainColor()))
        tabLayout.setTabTextColors(
            ThemeManager.getInstance().getUnselectedTabColor(resources.getColor(ColorRes.coupon_default_unselected_tab, context?.theme)),
            ThemeManager.getInstance().getSelectedTabColor(resources.getColor(ColorRes.cms_color_regularRed, context?.theme))
        )
        // Hidden from the start; nothing here shows it again.
        progressBar.visibility = View.GONE

        // Order is Primary (CYTERO), Tertiary (shipping), Secondary (gift), then the optional
        // Quaternary (store), so the class names do not match positions and lookups go by type.
        // Each MyCouponFragment reads its CouponType from the shared bundle key.
        val listItems = mutableListOf<FragmentPage>().apply {
            add(FragmentPage.PrimaryPage(MyCouponFragment::class.java.name, getString(StringRes.coupon_list_item_title), Bundle().apply {
                putSerializable("com.torlanix.module.coupon.ui.my.coupon.type", CouponType.CYTERO)
            }))
            add(FragmentPage.TertiaryPage(MyCouponFragment::class.java.name, getString(StringRes.coupon_list_shipping_coupon_title), Bundle().apply {
                putSerializable("com.torlanix.module.coupon.ui.my.coupon.type", CouponType.SHIPPING_COUPON)
            }))
            add(FragmentPage.SecondaryPage(MyCouponFragment::class.java.name, getString(StringRes.gift_coupon_type), Bundle().apply {
                putSerializable("com.torlanix.module.coupon.ui.my.coupon.type", CouponType.GIFT_COUPON)
            }))
            if (AppConfig.isStoreCouponEnabled()) {
                add(FragmentPage.QuaternaryPage(StoreCouponListFragment::class.java.name, getString(StringRes.coupon_list_tag_store), Bundle().apply {
                    putInt("com.torlanix.module.coupon.ui.my.store.coupon.type", 1)
                }))
            }
        }

        adapter = CouponPagerAdapter(
            requireActivity(),
            childFragmentManager,
            listItems,
            1
        )

        //#. view pager
        viewPager.adapter = adapter
        // A limit equal to the page count keeps every page built once created, so switching tabs
        // does not recreate their lists.
        viewPager.offscreenPageLimit = listItems.size
        // Builds the tabs from the adapter's pages, so tab and page positions match.
        tabLayout.setupWithViewPager(viewPager)

        //#. target
        val target = args.target
        // Matching ignores case: "GiftECoupon" gives the SecondaryPage index 2; "coupon" with
        // store coupons disabled gives -1, so the pager stays on page 0; any other or null target
        // gives 0.
        val position = when {
            "freeshippingecoupon".equals(target, ignoreCase = true) -> adapter.pages.indexOfFirst { it is FragmentPage.TertiaryPage }
            "giftecoupon".equals(target, ignoreCase = true) -> adapter.pages.indexOfFirst { it is FragmentPage.SecondaryPage }
            "coupon".equals(target, ignoreCase = true) -> adapter.pages.indexOfFirst { it is FragmentPage.QuaternaryPage }
            else -> 0
        }
        if (position >= 0) {
            viewPager.currentItem = position
        }
        // Added after the initial item is set, so that jump does not reach onPageSelected through
        // the pager; onResume reports it instead.
        viewPager.addOnPageChangeListener(this)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every pager listener, including this fragment, so the destroyed view no longer
        // calls back into it.
        viewPager.clearOnPageChangeListeners()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Each page type gets its own event name and a title joined as "my coupon title" + "_" + page
     * title; position must index adapter.pages, which mirrors listItems.
     */
    override fun onPageSelected(position: Int) {
        if (restored) {
            when (adapter.pages[position]) {
                is FragmentPage.PrimaryPage -> {
                    AnalyticsTracker.getInstance().trackScreenView(
                        getString(StringRes.fa_my_e_coupon), getString(StringRes.my_coupon_title) + "_" + getString(StringRes.coupon_list_item_title), null, false
                    )
                }
                is FragmentPage.TertiaryPage -> {
                    AnalyticsTracker.getInstance().trackScreenView(
                        getString(StringRes.fa_my_shipping_e_coupon), getString(StringRes.my_coupon_title) + "_" + getString(StringRes.coupon_list_shipping_coupon_title), null, false
                    )
                }
                is FragmentPage.SecondaryPage -> {
                    AnalyticsTracker.getInstance().trackScreenView(
                        getString(StringRes.fa_my_gift_e_coupon), getString(StringRes.my_coupon_title) + "_" + getString(StringRes.gift_coupon_type), null, false
                    )
                }
                is FragmentPage.QuaternaryPage -> {
                    AnalyticsTracker.getInstance().trackScreenView(
                        getString(StringRes.fa_my_coupon), getString(StringRes.my_coupon_title) + "_" + getString(StringRes.coupon_list_tag_store), null, false
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reports the visible page on each resume, so coming back to the screen logs it again.
        onPageSelected(viewPager.currentItem)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        restored = true
    }
}
