/*
 * Builds a tabbed coupon screen by binding a TabLayout to a ViewPager whose pages come from a list
 * of CouponTabItem entries passed to CouponPagerAdapter. Three coupon-list tabs are always added,
 * each carrying its own CouponType argument, and a store tab is appended when AppConfig enables
 * it. Route args choose the first visible tab by matching the item subtype, so lookups stay
 * correct whether or not the store tab exists. Page selections report an analytics screen per tab
 * only once onViewStateRestored has set a flag, and onResume reports the current page again.
 */
package com.torlanix.module.coupon.ui.list

import app.rx.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.module.coupon.ui.CouponType
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.nineyirouter.routeargs.argsgen.CouponListTabFragmentArgs
import app.cms.AppConfig
import couponlist.CouponPagerAdapter
import coupontab.CouponTabItem
import route.args.ArgsLazy
import app.coupon5.ColorRes
import res.IdRes
import app.coupon5.LayoutRes
import res.StringRes
import theme.ThemeManager

class CouponListTabFragment : RetrofitActionBarFragment(), ViewPager.OnPageChangeListener {

    /**
     * The lambda calls requireArguments, which throws if the fragment was created without
     * arguments, so this is only safe to read after arguments are attached.
     */
    private val navArgsLazy: ArgsLazy<CouponListTabFragmentArgs> = ArgsLazy(
        CouponListTabFragmentArgs::class
    ) { requireArguments() }

    /**
     * Gates onPageSelected: until onViewStateRestored sets this to true, page selections send no
     * analytics.
     */
    private var viewStateRestored = false
    private lateinit var viewPager: ViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var adapter: CouponPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            LayoutRes.coupon_intro_tab_layout, container, false
        )
        tabLayout = view.findViewById<View>(IdRes.co_coupon_tab) as TabLayout

        // The selected-tab text color below makes the same accent call, so the indicator and the
        // selected label get the same color.
        tabLayout.setSelectedTabIndicatorColor(
            ThemeManager.getInstance().getAccentColor(
                view.resources.getColor(
                    ColorRes.cms_color_regularRed,
                    view.context?.theme
                )
            )
        )

        tabLayout.setTabTextColors(
            ThemeManager.getInstance().getUnselectedTabColor(
                view.resources.getColor(
                    ColorRes.coupon_default_unselected_tab,
                    view.context?.theme
                )
            ),
            ThemeManager.getInstance().getAccentColor(
                view.resources.getColor(
                    ColorRes.cms_color_regularRed,
                    view.context?.theme
                )
            )
        )

        viewPager = view.findViewById<View>(IdRes.co_coupon_view_pager) as ViewPager
        val progressBar: ProgressBar = view.findViewById(
            IdRes.coupon_intro_progress_bar
        )
        // Tabs are built synchronously in this method, so nothing is shown as loading.
        progressBar.visibility = View.GONE

        // Insertion order defines tab positions: Cytero 0, Shipping 1, Gift 2, and Store 3 when
        // enabled.
        val pagerItemList = mutableListOf<CouponTabItem>()
        pagerItemList.add(
            CouponTabItem.Cytero(
                CouponListFragment::class.java.name, getString(StringRes.coupon_list_item_title), Bundle().apply {
                    // All three list tabs use CouponListFragment under the same key with a
                    // different CouponType, so one fragment class serves each of them.
                    this.putSerializable("com.torlanix.module.coupon.ui.list.coupon.type", CouponType.CYTERO)
                }
            )
        )
        pagerItemList.add(
            CouponTabItem.Shipping(
                CouponListFragment::class.java.name, getString(StringRes.coupon_list_shipping_coupon_title), Bundle().apply {
                    this.putSerializable("com.torlanix.module.coupon.ui.list.coupon.type", CouponType.SHIPPING_COUPON)
                }
            )
        )

        pagerItemList.add(
            CouponTabItem.Gift(
                CouponListFragment::class.java.name, getString(StringRes.gift_coupon_type), Bundle().apply {
                    this.putSerializable("com.torlanix.module.coupon.ui.list.coupon.type", CouponType.GIFT_COUPON)
                }
            )
        )

        // When this is false there is no Store item, and the Store lookup further down returns -1.
        if (AppConfig.isStoreCouponEnabled()) {
            pagerItemList.add(
                CouponTabItem.Store(
                    StoreCouponListFragment::class.java.name, getString(StringRes.coupon_list_tag_store), Bundle()
                )
            )
        }
        adapter = CouponPagerAdapter(
            requireActivity(),
            childFragmentManager,
            pagerItemList,
            0
        )
        viewPager.adapter = adapter
        // A limit equal to the page count keeps every created page alive; with 4 tabs the farthest
        // page is 3 away, within the limit of 4.
        viewPager.offscreenPageLimit = pagerItemList.size
        (
            tabLayout.setupWithViewPager(
                viewPager
            )
            )

        // Pre-select the tab requested by the route args
        val tabType = navArgsLazy.value.type
        // Matching is case-insensitive; for example, "GiftECoupon" finds the Gift item at index 2.
        // The value "coupon" maps to the Store tab, and any other value maps to index 0.
        val indexToSelect = when {
            tabType.equals(
                "freeshippingecoupon", ignoreCase = true
            ) -> adapter.getItems().indexOfFirst { it is CouponTabItem.Shipping }
            tabType.equals(
                "giftecoupon", ignoreCase = true
            ) -> adapter.getItems().indexOfFirst { it is CouponTabItem.Gift }
            else -> run {
                if (tabType.equals(
                        "coupon",
                        true
                    )
                ) {
                    adapter.getItems().indexOfFirst { it is CouponTabItem.Store }
                } else {
                    0
                }
            }
        }

        // Skips the -1 from a missing Store tab, so the pager stays on its first page.
        if (indexToSelect >= 0) {
            viewPager.setCurrentItem(indexToSelect)
        }

        // Registered after the preselection, so the setCurrentItem call above does not reach
        // onPageSelected here.
        viewPager.addOnPageChangeListener(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every page-change listener on this pager, not only this fragment's; a new view
        // registers again in onCreateView.
        viewPager.clearOnPageChangeListeners()
    }

    // region OnPageChangeListener
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * The position indexes adapter.getItems(), which follows the pagerItemList order built in
     * onCreateView.
     */
    override fun onPageSelected(position: Int) {
        if (!viewStateRestored) {
            return
        }

        val tab = adapter.getItems()[position]
        // Each tab reports its own screen key and a title of the form "<coupon list title>_<tab
        // title>".
        when (tab) {
            is CouponTabItem.Cytero -> {
                AnalyticsTracker.getInstance().trackScreen(
                    getString(StringRes.fa_e_coupon_list),
                    getString(StringRes.get_coupon_list_title) + "_" + getString(StringRes.coupon_list_item_title),
                    null,
                    false
                )
            }
            is CouponTabItem.Shipping -> {
                AnalyticsTracker.getInstance().trackScreen(
                    getString(StringRes.fa_shipping_e_coupon_list),
                    getString(StringRes.get_coupon_list_title) + "_" + getString(StringRes.coupon_list_shipping_coupon_title),
                    null,
                    false
                )
            }
            is CouponTabItem.Gift -> {
                AnalyticsTracker.getInstance().trackScreen(
                    getString(StringRes.fa_gift_e_coupon_list),
                    getString(StringRes.get_coupon_list_title) + "_" + getString(StringRes.gift_coupon_type),
                    null,
                    false
                )
            }
            is CouponTabItem.Store -> {
                AnalyticsTracker.getInstance().trackScreen(
                    getString(StringRes.fa_coupon_list),
                    getString(StringRes.get_coupon_list_title) + "_" + getString(StringRes.coupon_list_tag_store),
                    null,
                    false
                )
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Returning to the screen fires no page-change event, so the current page is reported here.
     * This runs after onViewStateRestored, so the flag is already true.
     */
    override fun onResume() {
        super.onResume()
        onPageSelected(viewPager.currentItem)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Sets the flag once and never resets it, including when the view is destroyed.
        viewStateRestored = true
    }
}
