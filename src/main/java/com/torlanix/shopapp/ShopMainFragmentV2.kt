/*
 * Runs a shop's main screen: an app-bar header, a sliding tab strip and a pager whose tabs are
 * built from the shop module configuration. onCreateView inflates the layout, creates a
 * ShopPagerAdapter, wraps it in a ShoppingCartDataManager kept in pagerHolder, and registers with
 * EventBus. onDestroyView reverses the registration and clears pagerHolder. onResume starts the
 * brand-data and shop-introduction loads. Once an introduction entity exists and isPreDrawn is
 * true, refreshShopMain rebuilds the adapter's tabs, saves the shop name and CRM code to shared
 * preferences, binds the tab strip and posts an event; pageChangeListener turns the selected tab
 * title into an analytics screen name and event.
 */
package com.torlanix.shopapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import app.rx.AnalyticsTracker
import app.animation.ValueWrapper
import banner.O2oBannerView
import app.cms.AppConfig
import config.ShopType
import app.dispatch.AppContextHolder
import app.dispatch.BottomNavigationVisibility
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import app.log.Logger
import app.modules.ModuleRegistry
import app.ui.nav.RetailStoreSelectorView
import feature.MemberFeature as LabelProvider
import theme.UserLevel as Elevation
import com.torlanix.shopapp.ShopMainEventObserver as CouponChangeObserver
import ui.ScreenAware
import app.util2.ViewFinder

import com.google.android.material.appbar.AppBarLayout
import com.torlanix.activity.ActivityType
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.base.utils.CategoryType
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.toolbartab.SlidingTabLayout
import com.torlanix.category.SalePageListFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.shopinfo.ShopIntroduction
import com.torlanix.fanpage.FanPageFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.px.PxStoreConfig
import com.torlanix.px.main.PxShopMainFragment
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3
import com.torlanix.ui.ShopBrandView
import com.torlanix.ui.home.HomeViewPager
import com.torlanix.web.FanPageWebFragment

import de.greenrobot.event.EventBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject

import shopmain.ui.FetchO2OBrandDataCoroutine
import shopmain.ui.FetchO2OBrandDataLambdaCoroutine
import shopmain.ui.FragmentPreDrawListener
import shopmain.ShopMainEvent
import shopmain.ui.ShopMainRepo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.torlanix.base.router.args.SalePageListFragmentArgs as ListArgs

/**
 * The view properties resolve through the lateinit rootView, so onCreateView must run before
 * onResume, the page listener or refreshShopMain touch them.
 */
class ShopMainFragmentV2 : ActionBarFragment() {

    /**
     * The action bar stays flat; onCreateView lifts the header and tab strip to LevelOne instead.
     */
    override fun provideActionBarElevation(): Elevation {
        return Elevation.LevelZero
    }

    /**
     * Each delegate is given a lambda that reads rootView, which is only assigned in onCreateView,
     * so none of these views can be resolved before then.
     */
    val slidingTabLayout: SlidingTabLayout by ViewFinder.lazyFindViewFromRoot(IdRes2.shop_home_slidingtab, { rootView })
    val shopMainHeader: View by ViewFinder.lazyFindViewFromRoot(IdRes2.shop_main_header, { rootView })
    val mainPager: HomeViewPager by ViewFinder.lazyFindViewFromRoot(IdRes2.shop_main_pager, { rootView })
    private val brandLayout: ShopBrandView by ViewFinder.lazyFindViewFromRoot(IdRes2.shop_brand_layout, { rootView })
    private val floatingToolbox: View by ViewFinder.lazyFindViewFromRoot(IdRes2.shop_main_floating_toolbox, { rootView })
    /**
     * Created on first use, which is the introduction load in onResume.
     */
    val viewModel: ShopMainRepo by lazy {
        ShopMainRepo()
    }
    /**
     * Set only for the FAMILY and PX shop types and null for every other type, so onResume calls
     * it null-safely.
     */
    var o2oBanner: O2oBannerView? = null

    /**
     * Assigned in onCreateView; pageChangeListener indexes its titles and fragments lists by pager
     * position.
     */
    lateinit var mPagerAdapter: ShopPagerAdapter

    /**
     * Non-null only between onCreateView and onDestroyView. The page listener and refreshShopMain
     * skip their adapter work while it is null.
     */
    var pagerHolder: ShoppingCartDataManager? = null
    /**
     * Read from the shared tracker when the fragment is constructed. Page selection replaces it,
     * and onStart shows it as the action bar title.
     */
    private var screenName: String = tracker.screenName

    /** The screen name the page opened with, which the Home tab reports again. */
    private val homeScreenName: String = screenName

    /**
     * In retail-logo mode an inflated layout becomes the custom view. Otherwise an ImageView with
     * the ValueWrapper drawable is set, but only while the fragment is added and the activity has
     * a support action bar; if neither holds, the action bar is left unchanged.
     */
    fun setupActionBar() {
        if (AppConfig.isRetailStoreLogo()) {
            val layoutInflater = LayoutInflater.from(context)
            this.setActionBarCustomView(layoutInflater.inflate(LayoutRes.actionbar_logo_toggle, null))
        } else if (this.isAdded) {
            val actionBarHelper = this.actionBarHelper
            val fragmentActivity = this.appCompatActivity
            if (fragmentActivity != null && fragmentActivity.supportActionBar != null) {
                // Only the custom logo view is shown, in place of the title and home icon.
                fragmentActivity.supportActionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
                val view = ImageView(fragmentActivity)
                view.setImageDrawable(ValueWrapper.getInstance().drawable)
                actionBarHelper.setCustomView(view, fragmentActivity)
            }
        }
    }

    /**
     * Chooses what the action bar shows once the host activity exists, because the action bar
     * helpers need appCompatActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (AppConfig.retailStoreEnabled) {
            val retailStoreType = AppConfig.retailStoreType
            // Matching is case-insensitive against each ActivityType value. A store type matching
            // none falls back to None and gets setupActionBar; any matched type other than
            // PxRetailStore leaves the action bar untouched.
            when (ActivityType.values().find { it.value.equals(retailStoreType, ignoreCase = true) } ?: ActivityType.None) {
                ActivityType.PxRetailStore -> {
                    val view = RetailStoreSelectorView(requireContext())
                    // The selector view is built unconditionally but only attached while the
                    // fragment is added.
                    if (this.isAdded) {
                        this.actionBarHelper.setCustomTitleView(view, this.appCompatActivity)
                    }
                }
                ActivityType.None -> {
                    setupActionBar()
                }
                else -> {

                }
            }
        } else {
            setupActionBar()
        }
    }

    lateinit var rootView: View
    var isViewDestroyed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned first, because every lazy view lookup below goes through rootView.
        rootView = inflater.inflate(LayoutRes.shop_main_layout_v2, container, false)
        val settingsStore = AppConfig.settingsStore
        val scrollEnabled = settingsStore.isAppBarScrollEnabled
        // When app bar scrolling is disabled, clearing the header's scroll flags pins it so it does
        // not collapse with the content.
        if (!scrollEnabled) {
            val params = this.shopMainHeader.layoutParams
            (params as? AppBarLayout.LayoutParams)?.scrollFlags = 0
        }
        // FAMILY and PX each take their own banner view from the layout; every other shop type
        // hands the activity to the brand layout for navigation.
        when (AppConfig.shopType) {
            ShopType.FAMILY -> {
                o2oBanner = rootView.findViewById(IdRes2.shop_o2o_banner_family)
            }
            ShopType.PX -> {
                o2oBanner = rootView.findViewById(IdRes2.shop_o2o_banner_px)
            }
            else -> brandLayout.setNavigatorActivity(activity)
        }
        // With zero or one module key the strip is hidden and no listener is attached. onResume
        // still calls the listener directly, so analytics still run.
        val count = AppConfig.shopModules.keys.size
        if (count <= 1) {
            this.slidingTabLayout.visibility = View.GONE
        } else {
            this.slidingTabLayout.setOnPageChangeListener(this.pageChangeListener)
        }
        // The adapter emits into this subject. Events are observed on the main thread and handed
        // to CouponChangeObserver, which receives this fragment.
        val subject: ReplaySubject<ShopMainEvent> = ReplaySubject.create()
        subject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CouponChangeObserver(this))
                .subscribe()
        val createPagerAdapter = ShopPagerAdapter(childFragmentManager, context)
        createPagerAdapter.subject = subject
        mPagerAdapter = createPagerAdapter
        // refreshShopMain and the page listener reach the adapter through this holder, so clearing
        // pagerHolder cuts both off from it.
        val dataManager = ShoppingCartDataManager()
        dataManager.pagerAdapter = this.mPagerAdapter
        this.pagerHolder = dataManager
        val homeViewPager = mainPager
        // Keeps two pages on each side of the current one alive, so up to five tab fragments can
        // exist at once.
        homeViewPager.offscreenPageLimit = 2
        homeViewPager.adapter = this.mPagerAdapter
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this)
        val slidingTabLayout = this.slidingTabLayout
        Elevation.elevate(slidingTabLayout, Elevation.LevelOne)
        Elevation.elevate(this.shopMainHeader, Elevation.LevelOne)
        return rootView
    }

    /**
     * pagerHolder is cleared before super returns. Coroutines launched in onResume run on the
     * fragment's lifecycleScope rather than the view's, so they can finish after this point;
     * refreshShopMain's pagerHolder check then skips rebuilding the adapter.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        isViewDestroyed = true
        pagerHolder = null
        super.onDestroyView()
    }

    /**
     * EventBus delivers posted String events here on the main thread by this method name,
     * including the one refreshShopMain posts after a rebuild.
     */
    fun onEventMainThread(str: String?) {
        if (str != null) {
            tag
        }
    }

    override fun onResume() {
        super.onResume()
        BottomNavigationVisibility.syncSelectedItem(activity)
        // A shop type other than NONE loads brand data: a full fetch when none is cached yet,
        // otherwise a refetch only when shopId is non-empty. Both run on lifecycleScope.
        if (AppConfig.shopType != ShopType.NONE) {
            if (customizeBrandData == null) {
                // the brand data tasks are prebuilt coroutine bodies
                lifecycleScope.launch { FetchO2OBrandDataCoroutine(true, this@ShopMainFragmentV2).fetch() }
            } else {
                val shopId = shopId
                if (!shopId.isNullOrEmpty()) {
                    lifecycleScope.launch { FetchO2OBrandDataLambdaCoroutine(true, this@ShopMainFragmentV2, shopId).fetch() }
                }
            }
        } else {
            // For shop type NONE, the brand layout is shown only in retail-logo mode.
            if (AppConfig.isRetailStoreLogo()) {
                brandLayout.visibility = View.VISIBLE
            }
            // The guard keeps each resume from adding another pre-draw listener once isPreDrawn is
            // true.
            if (!isPreDrawn) {
                this.shopMainHeader
                        .viewTreeObserver.addOnPreDrawListener(FragmentPreDrawListener(this))
            }
        }
        o2oBanner?.onResume()
        // The introduction is reloaded only while no entity is held. refreshShopMain runs after
        // the load but still does nothing until isPreDrawn is true. Failures are logged and the
        // screen keeps its current tabs.
        val introduceEntity = shopIntroduction?.ShopIntroduceEntity
        if (introduceEntity == null) {
            lifecycleScope.launch {
                try {
                    shopIntroduction = viewModel.getShopIntroduction()
                    refreshShopMain(this@ShopMainFragmentV2)
                } catch (ex: Throwable) {
                    Logger.log(ex)
                }
            }
        }
        // Calling the listener directly re-reports the current tab on every resume, even when the
        // strip is hidden and the listener is not attached to it.
        val pageChangeListener = this.pageChangeListener
        pageChangeListener.onPageSelected(mainPager.currentItem)
        // PX stores rerun their store configuration on each resume; an exception is swallowed and
        // the resume carries on.
        if (AppConfig.isPxStore()) {
            lifecycleScope.launch {
                try {
                    PxStoreConfig(requireContext()).setup()
                } catch (ex: Throwable) {
                    // failures here are not reported
                }
            }
        }
    }

    /**
     * Only onPageSelected has a body; scroll callbacks are ignored.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // Returns when the view has been destroyed, because pagerHolder is null from
            // onDestroyView onward.
            val pagerHolder = pagerHolder ?: return
            // An empty adapter reports nothing. For example, with titles [Home, Location] and
            // position 1, screenName becomes the location tab string, the store-list event is
            // sent, the tracker's screen name is updated, and fragment 1 is notified if it is
            // ScreenAware.
            if (pagerHolder.pagerAdapter.count != 0) {
                val tabName = mPagerAdapter.titles[position]
                when (tabName) {
                    // Tab titles are the shop module keys, so they are compared with the Tab enum
                    // names. A title that matches no branch, such as the PX title "PXHome", leaves
                    // screenName at its previous value.
                    ShoppingCartDataManager.Tab.Home.name -> {
                        // Home restores the name captured at construction, since the other tabs
                        // overwrite screenName.
                        screenName = homeScreenName
                        tracker.sendEvent(getString(StringRes2.fa_home), null, null, false)
                    }

                    ShoppingCartDataManager.Tab.Location.name -> {
                        screenName = getString(StringRes2.ga_screen_name_shop_main_tab_location)
                        tracker.sendEvent(getString(StringRes2.fa_store_list), null, null, false)
                    }

                    ShoppingCartDataManager.Tab.HotSaleRanking.name -> {
                        screenName = getString(StringRes2.ga_screen_name_shop_main_tab_hot_slae_ranking)
                        tracker.sendEvent(getString(StringRes2.fa_hot_sale_ranking), null, null, false)
                    }

                    ShoppingCartDataManager.Tab.InfoModule.name -> {
                        screenName = getString(StringRes2.ga_screen_name_shop_main_tab_infomodule)
                        tracker.sendEvent(getString(StringRes2.fa_info_module), null, null, false)
                    }

                    ShoppingCartDataManager.Tab.FacebookPage.name -> {
                        screenName = getString(StringRes2.ga_screen_name_shop_main_tab_fb_page)
                        tracker.sendEvent(getString(StringRes2.fa_fan_page), null, null, false)
                    }

                    // SalePageList changes the screen name without sending an event, while
                    // PromotionList below sends an event and keeps the previous screen name.
                    ShoppingCartDataManager.Tab.SalePageList.name -> {
                        screenName = getString(StringRes2.ga_screen_name_shop_main_tab_salepage_list)
                    }

                    ShoppingCartDataManager.Tab.PromotionList.name -> {
                        tracker.sendEvent(getString(StringRes2.fa_promotion_list), null, null, false)
                    }
                    else -> {
                    }
                }
                // Set after the when, so a tab that did not change screenName re-reports the
                // previous one.
                tracker.screenName = screenName
                val fragment = mPagerAdapter
                        .fragments[position]
                (fragment as? ScreenAware?)?.onPageSelected()
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    /**
     * The first start titles the page with the tracker's screen name captured at construction.
     */
    override fun onStart() {
        super.onStart()
        setActionBarTitle(screenName)
    }

    /**
     * While this is null onResume runs the full brand fetch; once it is set, a refetch needs a
     * non-empty shopId.
     */
    var customizeBrandData: CustomizeBrandData? = null
    var shopId: String? = null
    /**
     * Filled by viewModel in onResume. refreshShopMain needs its ShopIntroduceEntity and also
     * hands the whole object to the Location tab.
     */
    var shopIntroduction: ShopIntroduction? = null

    companion object {
        const val NO_POSITION = 0

        /**
         * Declared on Any, so every use of tracker here, including inside the companion, reads
         * AnalyticsTracker.getTracker().
         */
        private val Any.tracker: AnalyticsTracker
            get() = AnalyticsTracker.getTracker()

        /**
         * Acts only when the introduction entity exists and isPreDrawn is true; in every other
         * case the call does nothing.
         */
        fun refreshShopMain(source: ShopMainFragmentV2) {
            if (source.shopIntroduction?.ShopIntroduceEntity != null && source.isPreDrawn) {
                // A PX store drops every tab and shows a single PxShopMainFragment titled
                // "PXHome", with the tab strip hidden.
                if (AppConfig.isPxStore()) {
                    source.slidingTabLayout.visibility = View.GONE
                    val pagerHolder = source.pagerHolder
                    if (pagerHolder != null && source.shopIntroduction!!.ShopIntroduceEntity != null) {
                        val adapter = pagerHolder.pagerAdapter
                        adapter.titles.clear()
                        adapter.fragments.clear()
                        val pXHomeFragment = PxShopMainFragment()
                        pagerHolder.pagerAdapter.titles.add("PXHome")
                        pagerHolder.pagerAdapter.fragments.add(pXHomeFragment)
                        pagerHolder.pagerAdapter.notifyDataSetChanged()
                    }
                } else {
                    val pagerHolder = source.pagerHolder
                    if (pagerHolder != null && source.shopIntroduction!!.ShopIntroduceEntity != null) {
                        val pagerAdapter = pagerHolder.pagerAdapter
                        pagerAdapter.titles.clear()
                        pagerAdapter.fragments.clear()
                        // Builds one tab per module key, in the map's iteration order. Keys whose
                        // fragment cannot be built (missing module, empty CMS id, or an unknown
                        // key) are dropped, so titles and fragments stay the same length and
                        // aligned by index. For example, keys Home, InfoModule and Location with
                        // no info module give titles [Home, Location].
                        for (key in AppConfig.shopModules.keys) {
                            var fragment: Fragment? = null
                            if (key == ShoppingCartDataManager.Tab.Home.name) {
                                // The home page receives the holder's displayOrder and, when the
                                // hooks provide a transformer, is replaced by whatever the
                                // transformer returns.
                                val transformer = AppContextHolder.hooks.homePageTransformer
                                val displayOrder = pagerHolder.displayOrder
                                fragment = ShopHomePageFragmentV3()
                                val bundle = Bundle()
                                bundle.putInt("com.shop.main.fragment.v3", displayOrder)
                                fragment.arguments = bundle
                                if (transformer != null) {
                                    fragment = transformer.transform(fragment)
                                }
                            } else if (key == ShoppingCartDataManager.Tab.Location.name) {
                                val shopId = AppConfig.getShopId()
                                // The location list gets the configured shop id plus the whole
                                // introduction as a parcelable under the introduction class name.
                                val b = O2OLocationListFragmentArgs(shopId).toBundle()
                                b.putParcelable(ShopIntroduction::class.java.name,
                                        source.shopIntroduction)
                                fragment = Fragment.instantiate(AppContextHolder.context,
                                        O2OLocationListFragment::class.java.name,
                                        b)
                            } else if (key == ShoppingCartDataManager.Tab.HotSaleRanking.name) {
                                val hotSaleRankingModule = ModuleRegistry.hotSaleRankingModule
                                if (hotSaleRankingModule != null) {
                                    fragment = Fragment.instantiate(AppContextHolder.context,
                                            hotSaleRankingModule.getHotSaleRankingFragmentName())
                                }
                            } else if (key == ShoppingCartDataManager.Tab.InfoModule.name) {
                                val infoModule = ModuleRegistry.getInfoModule()
                                if (infoModule != null) {
                                    fragment = Fragment.instantiate(AppContextHolder.context,
                                            infoModule.getInfoModuleFragmentName())
                                }
                            } else if (key == ShoppingCartDataManager.Tab.FacebookPage.name) {
                                // When enabled, a web fragment opens the page URL built from the
                                // feature id; otherwise the native fan page fragment is used. Both
                                // are told not to change the title.
                                if (AppConfig.isFacebookEnabled) {
                                    val url = "http://www.facebook.com" + "/" + AppConfig.getFeature(LabelProvider.FacebookPage).getId()
                                    fragment = FanPageWebFragment()
                                    val bundle = Bundle()
                                    bundle.putString("com.torlanix.extra.url", url)
                                    fragment.arguments = bundle
                                    fragment.getArguments()?.putBoolean("com.torlanix.extra.ismodifytitle", false)
                                } else {
                                    fragment = FanPageFragment()
                                    val bundle = Bundle()
                                    bundle.putBoolean("bundle.ismodifytitle", false)
                                    fragment.setArguments(bundle)
                                }
                            } else if (key == ShoppingCartDataManager.Tab.SalePageList.name) {
                                val categoryType: CategoryType = CategoryType.Shop
                                fragment = SalePageListFragment()
                                fragment.arguments = ListArgs(
                                                false,
                                                source.shopIntroduction!!.ShopIntroduceEntity!!.CategoryId,
                                                categoryType,
                                                null,
                                                null,
                                                AppConfig.getShopId(),
                                                true).toBundle()
                            } else if (key == ShoppingCartDataManager.Tab.PromotionList.name) {
                                val promotionModule = ModuleRegistry.getPromotionModule()
                                if (promotionModule != null) {
                                    fragment = Fragment.instantiate(AppContextHolder.context,
                                            promotionModule.getPromotionListFragmentName())
                                }
                            } else if (key == ShoppingCartDataManager.Tab.CmsCustomPage1.name || key == ShoppingCartDataManager.Tab.CmsCustomPage2.name) {
                                // The config value for a CMS key is treated as a string map. A
                                // missing map or a missing CmsCustomPageId yields an empty id, and
                                // that key gets no tab.
                                @Suppress("UNCHECKED_CAST")
                                val map = AppConfig.shopModules[key] as Map<String, String>?
                                val cmsCustomPageId = if (map != null && map["CmsCustomPageId"] != null) map["CmsCustomPageId"].orEmpty() else ""
                                if (cmsCustomPageId.isNotEmpty()) {
                                    fragment = CustomPageFragment()
                                    val bundle = Bundle()
                                    bundle.putString("CustomPageHashCode", cmsCustomPageId)
                                    bundle.putBoolean("CustomPageShouldHideFloatingToolbox", false)
                                    bundle.putBoolean("CustomPageShouldSetActionBarTitle", false)
                                    fragment.arguments = bundle
                                }
                            }
                            if (fragment != null) {
                                pagerHolder.pagerAdapter.titles.add(key)
                                pagerHolder.pagerAdapter.fragments.add(fragment)
                            }
                        }

                        // Notifies only after both lists are rebuilt, so the pager never sees them
                        // with different lengths.
                        pagerHolder.pagerAdapter.notifyDataSetChanged()
                    }
                }
                // Re-reports the selected page, since the tab now at the current position may
                // differ after the rebuild.
                source.pageChangeListener.onPageSelected(source.mainPager.currentItem)
                val shopInfoPrefs = source.activity!!.getSharedPreferences("com.torlanix.ShopInfo", 0)
                val intro = source.shopIntroduction
                // The shop name is saved only when it is non-null, so an earlier saved name is
                // kept otherwise.
                if (intro != null && intro.ShopIntroduceEntity != null && intro.ShopIntroduceEntity!!.ShopName != null) {
                    shopInfoPrefs.edit().putString("com.torlanix.shopinfo.key", intro.ShopIntroduceEntity!!.ShopName).apply()
                }
                val sharedPrefs = source.activity?.getSharedPreferences("com.torlanix.shared.preference", 0)
                if (sharedPrefs != null) {
                    val editor = sharedPrefs.edit()
                    if (editor != null) {
                        // Written even when null; putString with a null value removes the key, so
                        // a missing CRM code clears any earlier one.
                        var onlineCRMCode: String? = null
                        source.shopIntroduction?.let {
                            onlineCRMCode = it.ShopIntroduceEntity?.OnlineCRMCode
                        }
                        editor.putString("com.torlanix.shop.onlineCRMCode", onlineCRMCode)
                        editor.apply()
                    }
                }
                // Each tab gets the shared content-description string followed by its index. For a
                // count of 3 that gives suffixes 0, 1 and 2. The do-while sits behind count > 0,
                // so an empty adapter adds none.
                source.pagerHolder?.let { shoppingCartDataManager: ShoppingCartDataManager ->
                    val count = shoppingCartDataManager.pagerAdapter
                            .count
                    val slidingTabLayout = source.slidingTabLayout
                    if (count > 0) {
                        var i = 0
                        do {
                            val contentDescription = AppContextHolder.context.getString(StringRes2.content_des_main_tab) + i
                            slidingTabLayout.tabContentDescriptions.put(i, contentDescription)
                            i++
                        } while (i < count)
                    }
                }
                // Binds the strip only after the adapter is populated, so it builds tabs from the
                // new titles.
                source.slidingTabLayout.setViewPager(source.mainPager)
                // Delivered to registered String subscribers, including onEventMainThread on this
                // fragment.
                EventBus.getDefault().post("onOnlineCRMCodeAvailable")
            }
        }
    }

    /**
     * refreshShopMain does nothing while this is false, and onResume adds its pre-draw listener
     * only while it is false.
     */
    var isPreDrawn = false
}
