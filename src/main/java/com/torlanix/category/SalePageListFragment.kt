/*
 * Shows one category's sale-page products in a two-column grid, with a brand banner, filter and
 * sort buttons, promoted tags and pull-to-refresh, and serves as the view for
 * SalePageListPresenter. onCreate reads the navigation arguments and builds the presenter.
 * onCreateView binds the views. onStart and onStop start and stop the presenter and register and
 * unregister with EventBus. The presenter pushes results back through showHeader, showItems,
 * handleCategoryInfo, handleBanner and the loading callbacks. The first load runs in onResume when
 * the fragment has no parent, or in setUserVisibleHint when it is nested. Scrolling near the end
 * goes through LoadMoreHelper to onLoadMore and then presenter.loadMore.
 */
package com.torlanix.category

import menuitem.MenuItemProvider as ActionMenuHelper
import app.rx.AnalyticsTracker
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import banner.BrandBanner
import bannerlink.BannerLinkChecker
import brand.BannerLayoutChangeListener
import brand.BrandBannerState
import brand.BrandHeader
import brand.BrandingTouchListener
import business.BusinessRepository
import app.list.LayoutTemplateListItem as CategoryHeaderItem
import com.torlanix.category.newcategory.RadioBannerV2.ModeChangeListener as RadioBannerOnClickListener
import com.torlanix.base.menu.MenuActionType
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.SalePageListFragmentArgs
import com.torlanix.base.utils.SalePageProductFilterArgument
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.base.views.custom.TouchDetectRelativeLayout
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.category.ui.AwooTagView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.SalePageHeadClickEvent
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.graphql.api.Android_nununiDataQuery
import com.torlanix.ui.SalePagePromoteBanner
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import de.greenrobot.event.EventBus
import com.torlanix.category.ListMode
import filter.ProductFilterHost
import filter.ProductFilterParams
import filter.SalePageFilterAble
import filter.SalePageFilterPresenter
import app.page.SalePageListFilter
import filter.FilterOption as SalePageListFilterOption
import decoration.SalePageSpacingDecoration as HeaderState
import app.listeners.SalePageListCallback
import app.debug.LanguageSettings
import layoutrouter.DefaultLayoutTemplateRouter
import paging.LoadMoreHelper
import refresh.RefreshListener
import res.R
import router.LayoutTemplateRouters
import app.productcard.ProductCardEntity as SalePageItem
import category.salepagelist.SalePageListPresenter
import category.salepagelist.SalePageListRepo
import category.salepagelist.SalePageListView
import tracking.ScreenTracker
import recycler.TabBarScrollListener as InfiniteScrollListener
import share.ShareContent
import app.cms.AppConfig as ShopSettings
import theme.UserLevel as ShopThemeType
import theme.ThemeManager as ThemeColorHelper
import theme.ThemeSettings
import typeface.NyTypefaceHelper

/**
 * Acts as the presenter's view, the load-more and refresh listener, and the host that the filter
 * UI queries for the current filter state and presenter.
 */
open class SalePageListFragment : PullToRefreshFragmentV3(), LoadMoreHelper.OnLoadMoreListener, SalePageListView,
    RefreshListener, SalePageFilterAble, ProductFilterHost {
    private var orderByButton: TextView? = null
    private var filterButton: TextView? = null
    private var progressBar: ProgressBar? = null
    private var tabBar: LinearLayout? = null
    private var radioBanner: RadioBannerV2? = null
    private var promoteBanner: SalePagePromoteBanner? = null
    /**
     * Its hasHeader flag is set to true once showHeader receives a layout template.
     */
    internal var headerState = HeaderState()

    @JvmField
    var sourceType: Int = 0
    /**
     * Null means no explicit mode was passed in. While it stays null, handleCategoryInfo may adopt
     * the server's mode. filterListener overwrites it with the mode the user picks.
     */
    internal var listMode: ListMode? = null
    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    internal lateinit var recyclerView: TripleLayoutRecyclerView

    @JvmField
    var floatingToolbox: FloatingToolbox? = null
    private var emptyView: TorlanixEmptyView? = null
    private var categoryId: Int = 0
    private var cateName: String? = null
    private var scrollListener: LoadMoreHelper? = null

    @JvmField
    var orderType: SalePageOrderType? = null
    /**
     * When true, the share menu item is skipped and the promoted-tag view is hidden.
     */
    private var hideShare = false
    private var brandBannerState: BrandBannerState? = null
    private var brandHeader: BrandHeader? = null

    @JvmField
    var salepageFilterArgument: SalePageProductFilterArgument = SalePageProductFilterArgument()
    /**
     * Records whether the last handleBanner call made the action-bar toggle visible.
     * onActivityCreated reads it to restore the toggle.
     */
    private var headerShown = false
    /**
     * Makes handleBanner apply the banner and toggle visibility only once per view. onDestroyView
     * resets it.
     */
    private var headerDataLoaded = false
    internal var adapter = SalePageCategoryAdapter()

    @JvmField
    var filterListener: RadioBannerOnClickListener = RadioBannerOnClickListener { mode -> listMode = mode }
    private var awooTagView: AwooTagView? = null

    /**
     * The flag if User visible
     */
    private var isUserVisible = false
    /**
     * While true, sendCategoryGaEvent does nothing. Top-level onActivityCreated sets it so the
     * category event is sent from showHeader instead, which then clears it. It survives recreation
     * through the GA_SENT key.
     */
    private var gaEventSent = false
    lateinit var presenter: SalePageListPresenter

    /**
     * Mirrors the reverse flag the presenter last reported through notifySortOrderUI.
     */
    @JvmField
    var isSortListReverse: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = SalePageListFragmentArgs.fromBundle(arguments)
        categoryId = args.categoryId
        sourceType = args.sourceType
        // Passes null to getListMode when the arguments carry no list mode.
        listMode = ListMode.getListMode(args.listMode?.name)
        // An order string that matches no SalePageOrderType gives null here.
        orderType =
            SalePageOrderType.getByOrderType(args.orderType) as SalePageOrderType?
        hideShare = args.hideShare
        // Without a filter argument, the default empty SalePageProductFilterArgument is kept.
        if (args.filterArgument != null) {
            salepageFilterArgument = args.filterArgument!!
        }
        // The screen name is the resource string with the category id appended, e.g. category 42
        // gives that text followed by "42".
        ScreenTracker.getInstance().sendScreenName(activity, getString(R.string.salepage_list_serial) + categoryId)
        brandBannerState = BrandBannerState()
        brandHeader = BrandHeader()
        headerState = HeaderState()
        val context = context
        // The business repository is passed only when a context is available. Otherwise the
        // presenter gets null in its place.
        presenter = if (context != null) {
            val businessRepo = BusinessRepository.getInstance(context).business
            SalePageListPresenter(
                this,
                categoryId,
                sourceType,
                orderType,
                businessRepo,
                SalePageListRepo()
            )
        } else {
            SalePageListPresenter(this, categoryId, sourceType, orderType, null, SalePageListRepo())
        }
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Tapping share only asks the presenter for content. The result comes back asynchronously
        // through onShareContentReady.
        if (!hideShare) {
            val shareClickListener = ShareActionProvider.OnShareClickListener {
                presenter!!.requestShareContent()
            }
            val actionProvider = ActionMenuHelper.addMenuItem(activity!!, menu, MenuActionType.Share).actionProvider
            (actionProvider as ShareActionProvider).onShareClickListener = shareClickListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.salepage_list_main, container, false)
        emptyView = view.findViewById<View>(R.id.salepagelist_empty_img) as TorlanixEmptyView
        emptyView!!.setMarginTopWithGravityTop(70)
        emptyView!!.reset()
        radioBanner = view.findViewById<View>(R.id.salepage_list_radiogroup) as RadioBannerV2
        radioBanner!!.setRadioBannerOnClickListener(SalePageListCallback(this, 0))
        progressBar = view.findViewById<View>(R.id.progressbar) as ProgressBar
        recyclerView = view.findViewById<View>(R.id.recyclerview) as TripleLayoutRecyclerView
        // Two columns per row.
        val gridLayoutManager = GridLayoutManager(
            activity,
            2
        )
        recyclerView!!.setLayoutManager(gridLayoutManager)
        // A click opens the product page for the item's salePageId. A null item is ignored. The
        // bound callback does nothing.
        adapter.salePageClickListener = object : SalePageCategoryAdapter.SalePageClickListener {

            /**
             * The method executed while item bind salepage
             */
            override fun onSalepageItemBound(view: View?, position: Int, itemData: SalePageItem?) {
            }

            /**
             * The method executed while click salepage
             */
            override fun onSalepageItemClick(view: View?, position: Int, itemData: SalePageItem?) {
                if (itemData == null) return
                EasyRouter.build(SalePageUrl(itemData.salePageId.toString())).navigate(activity)
            }
        }
        recyclerView!!.setAdapter(adapter)
        // This fragment is the load-more listener, so reaching the end of the scroll calls
        // onLoadMore. The scroll listener must be reset whenever the list is cleared, which
        // showHeader and onDestroyView do.
        scrollListener = LoadMoreHelper(this, null)
        recyclerView!!.addOnScrollListener(InfiniteScrollListener(scrollListener))
        swipeRefreshLayout = view.findViewById<View>(R.id.ptr_layout) as SwipeRefreshLayout
        // Must run after swipeRefreshLayout is assigned on the line above.
        setupRefreshLayout()
        tabBar = view.findViewById<View>(R.id.salepage_list_tabbar) as LinearLayout
        promoteBanner = view.findViewById<View>(R.id.shop_brand_view) as SalePagePromoteBanner
        brandHeader!!.bottomView = view.findViewById(R.id.shop_brand_bottom)
        // The header keeps references to these views. onDestroyView nulls them so they do not
        // outlive the view.
        val header = brandHeader!!
        header.bannerView = promoteBanner
        header.touchLayout = view.findViewById<View>(R.id.touch_detect_container) as TouchDetectRelativeLayout
        header.touchLayout!!.setOnTouchListener(
            BrandingTouchListener(header)
        )
        filterButton = view.findViewById<View>(R.id.salepage_list_filter_button) as TextView
        // Hidden until the presenter calls displayFilterCount with displayFilterBtn set to true.
        filterButton!!.visibility = View.GONE
        filterButton!!.setOnClickListener {
            // Taps are ignored while the list is empty. Filtering and sorting are delegated to the
            // activity and do nothing if it does not implement FilterListener or SortListener.
            if (adapter.itemCount == 0) return@setOnClickListener
            (activity as? FilterListener)?.displayFilter(salepageFilterArgument)
        }
        orderByButton = view.findViewById<View>(R.id.salepage_list_orderby_button) as TextView
        orderByButton!!.setOnClickListener {
            (activity as? SortListener)?.onSortListener(listMode, orderType, null)
        }
        floatingToolbox = view.findViewById<View>(R.id.floating_toolbox) as FloatingToolbox
        // Shows the initial sort label. Later changes arrive through notifySortOrderUI.
        if (orderType != null) {
            orderByButton!!.text = orderType!!.orderTypeString
        }
        val awooTagView = view.findViewById<View>(R.id.salepage_awoo_tag_view) as AwooTagView
        this.awooTagView = awooTagView
        val faScreenName = context!!.getString(R.string.fa_sale_page_category)
        val faLabel = categoryId.toString()
        awooTagView.faScreenName = faScreenName
        awooTagView.faLabel = faLabel
        // Tied to hideShare, so pages without sharing also hide the promoted tags.
        if (hideShare) {
            this.awooTagView!!.visibility = View.GONE
        } else {
            this.awooTagView!!.visibility = View.VISIBLE
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // A nested fragment loads in setUserVisibleHint and only reports analytics here when
        // visible. A top-level fragment loads here.
        if (parentFragment != null) {
            if (isUserVisible) {
                sendCategoryGaEvent()
            }
        } else {
            val presenter = presenter!!
            // Loads only once per presenter. The filter argument is applied first so that the
            // first request already uses it.
            if (!presenter.isInitialized) {
                presenter.applyFilterArgument(salepageFilterArgument)
                this.presenter!!.loadInitialSalePageList()
            }
            sendCategoryGaEvent()
        }
        // Rebinds existing rows in case their displayed state changed while paused.
        adapter.notifyDataSetChanged()
    }

    fun sendCategoryGaEvent() {
        // Needs cateName, which handleCategoryInfo supplies. Before that, this call sends nothing.
        if (!gaEventSent && cateName != null) {
            AnalyticsTracker.getInstance().sendEvent(
                getString(R.string.fa_sale_page_category),
                cateName, categoryId.toString(), false
            )
        }
    }

    override fun onFilterOptionSelected(selectedSalePageListFilterOption: SalePageListFilterOption) {
        presenter!!.selectFilterOption(selectedSalePageListFilterOption)
    }

    override fun getSalePageListFilter(): SalePageListFilter {
        return presenter!!.salePageListFilter
    }

    override fun getFilterPresenter(): SalePageFilterPresenter? {
        return presenter
    }

    /**
     * Built from the presenter's current filter option, so it reflects the latest selection.
     */
    override fun getProductFilterParams(): ProductFilterParams = ProductFilterParams(presenter.pageState.filterOption)

    override fun getSalePageListPresenter(): SalePageFilterPresenter? = presenter

    override fun onLoadMore() {
        presenter!!.loadMore()
    }

    override fun onShareContentReady(shareContent: ShareContent) {
        shareContent.share(activity)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the analytics flag so the category event is not sent twice after
            // recreation.
            gaEventSent = savedInstanceState.getBoolean(GA_SENT)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(GA_SENT, gaEventSent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initial action bar title
        if (parentFragment == null) {
            // onCreate already requested an options menu, so this repeats that request for
            // non-category sources.
            if (sourceType != SALEPAGE_SOURCE_TYPE_CATEGORY) {
                setHasOptionsMenu(true)
            }
            val brandHeader = brandHeader!!
            ThemeSettings.load()
            val view = brandHeader.setupActionBar(
                R.layout.actionbar_text_toggle,
                R.id.actionbar_toggle_btn
            )
            // Restores the toggle to match whatever handleBanner last decided.
            if (headerShown) {
                this.brandHeader!!.toggleButton!!.visibility = View.VISIBLE
                this.brandHeader!!.setToggleVisibility(View.VISIBLE)
            } else {
                this.brandHeader!!.toggleButton!!.visibility = View.GONE
                this.brandHeader!!.setToggleVisibility(View.GONE)
            }
            val title = view.findViewById<TextView>(R.id.actionbar_shop_text)
            title.setTextColor(
                ThemeColorHelper.getInstance().getThemeColor(
                    ThemeSettings.getSubThemeColor(), R
                        .color.default_sub_theme_color
                )
            )
            title.setText(R.string.salepage_category)
            NyTypefaceHelper.apply(title)
            // Setting the custom view requires the fragment to still be attached to its activity.
            if (isAdded) {
                actionBarHelper.setCustomView(view, activity)
            }
            // Defers the category analytics event to the first showHeader call.
            gaEventSent = true
            // The adapter's source string differs between top-level and nested use.
            adapter.setSource(getString(R.string.ga_data_category_favorite_salepagelist))
        } else {
            adapter.setSource(getString(R.string.ga_data_category_favorite_homepage_pagesalepagelist))
        }
        adapter.setSourceType(getString(R.string.fa_sale_page_category))
        if (parentFragment == null) {
            ShopThemeType.elevate(tabBar, ShopThemeType.LevelOne)
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter runs only between onStart and onStop. Registration is needed for
        // onEventMainThread to receive header clicks, and each register is paired with the
        // unregister in onStop.
        presenter!!.start()
        if (listMode != null) {
            // Reapplies a known mode to the radio banner each time the fragment starts.
            radioBanner!!.setCheckedMode(listMode)
        }
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        presenter!!.stop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // Drops the header's view references. Resetting headerDataLoaded lets the next view apply
        // banner visibility again.
        val brandHeader = brandHeader
        if (brandHeader != null) {
            brandHeader.bannerView = null
            brandHeader.touchLayout = null
            brandHeader.bottomView = null
            brandHeader.toggleButton = null
            brandHeader.actionBarView = null
            brandHeader.titleTextView = null
            brandHeader.toggleLayout = null
            headerDataLoaded = false
        }
        // Empties the list and the load-more state together, so a new view starts from the first
        // page.
        adapter.clearItems()
        scrollListener!!.reset()
        super.onDestroyView()
    }

    /**
     * Called by EventBus on the main thread for header clicks. The router must be a
     * DefaultLayoutTemplateRouter, because the cast throws otherwise. A null navigator means
     * nothing happens.
     */
    fun onEventMainThread(salepageHeadClickEvent: SalePageHeadClickEvent) {
        val router = LayoutTemplateRouters.router
        val layoutTemplate = salepageHeadClickEvent.layoutTemplateData
        val shopId = ShopSettings.getShopId()

        val destination = (router as DefaultLayoutTemplateRouter).getNavigator(layoutTemplate, shopId)
        destination?.navigate(activity)
    }

    /**
     * Clears the category cache before reloading, so the refresh does not reuse cached entries.
     */
    override fun onRefresh() {
        CategoryCache.entries.clear()
        presenter!!.loadSalePageList()
    }

    override fun getElevationLevel(): ShopThemeType {
        // A top-level fragment asks for level zero. A nested one leaves the elevation unchanged.
        return if (parentFragment == null) ShopThemeType.LevelZero else ShopThemeType.DontChange
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        // For nested use, becoming visible loads the first page if nothing is shown yet, or
        // otherwise rebinds the current rows.
        if (isVisibleToUser) {
            if (adapter.itemCount == 0) {
                presenter!!.loadInitialSalePageList()
            } else {
                adapter.notifyDataSetChanged()
            }
            sendCategoryGaEvent()
        }
    }

    @SuppressLint("StringFormatInvalid")
    override fun displayFilterCount(displayFilterBtn: Boolean, filterCount: Int) {
        if (displayFilterBtn) {
            filterButton!!.visibility = View.VISIBLE
        } else {
            filterButton!!.visibility = View.GONE
        }
        // Counts from 1 to 99 appear in brackets, e.g. 5 gives the filter label plus the bracketed
        // "5". A count of 100 or more shows "99+". In both cases the text uses the highlight
        // color.
        if (filterCount in 1..99) {
            // 顯示篩選數字
            filterButton!!.text = context!!.getString(R.string.search_filter) +
                context!!.getString(R.string.brackets, "" + filterCount)
            filterButton!!.setTextColor(
                ThemeColorHelper.getInstance().getHighlightColor(
                    filterButton!!.context.getColor(R.color.cms_color_regularRed)
                )
            )
        } else if (filterCount >= 100) {
            // 顯示篩選數字
            filterButton!!.text = context!!.getString(R.string.search_filter) +
                context!!.getString(R.string.brackets, "99+")
            filterButton!!.setTextColor(
                ThemeColorHelper.getInstance().getHighlightColor(
                    filterButton!!.context.getColor(R.color.cms_color_regularRed)
                )
            )
        } else {
            // 沒選篩選條件
            filterButton!!.text = context!!.getString(R.string.search_filter)
            filterButton!!.setTextColor(context!!.getColor(R.color.cms_color_black_20))
        }
    }

    /**
     * Appends a page of results without clearing what is already shown.
     */
    override fun showItems(item: List<SalePageItem>) {
        adapter.addItems(item)
    }

    override fun showHeader(layoutTemplate: LayoutTemplateData?, tag: List<SalePageItem>) {
        // Starts a fresh list. The adapter and load-more state are cleared before the header and
        // first items are added.
        adapter.clearItems()
        scrollListener!!.reset()
        if (layoutTemplate != null) {
            recyclerView!!.setHasHeaderPicture(true)
            val headerState = headerState
            if (headerState != null) {
                headerState.hasHeader = true
            }
            val adapter = adapter
            val headerItem = CategoryHeaderItem(layoutTemplate, categoryId)
            // replace the existing header, otherwise insert one at the top
            if (SalePageCategoryAdapter.ViewType.fromId(adapter.getItemViewType(0))
                == SalePageCategoryAdapter.ViewType.HEADER
            ) {
                adapter.items[0] = headerItem
            } else {
                adapter.items.add(0, headerItem)
            }
            adapter.notifyDataSetChanged()
        }
        // When no items are returned and nothing else is in the adapter, the list is swapped for
        // the empty-category image.
        if (tag.isNotEmpty()) {
            tag.size
            adapter.addItems(tag)
        } else if (adapter.itemCount == 0) {
            // 後方都沒資料顯示空頁提示
            recyclerView!!.visibility = View.GONE
            emptyView!!.setEmptyImage(R.drawable.bg_null_category)
            emptyView!!.visibility = View.VISIBLE
        }
        // Sends the category event deferred by onActivityCreated once, then clears the flag so
        // later header loads do not repeat it.
        if (gaEventSent) {
            gaEventSent = false
            AnalyticsTracker.getInstance().sendEvent(
                getString(R.string.fa_sale_page_category),
                cateName, categoryId.toString(), false
            )
        }
    }

    /**
     * Stores the category name for analytics and sends the event if it is not suppressed.
     */
    override fun handleCategoryInfo(layoutName: String?, headerPicDisplay: String, listMode: String?) {
        cateName = layoutName
        sendCategoryGaEvent()
        // Only the exact, case-sensitive value "Hide" hides the list and shows the empty image.
        // Any other value shows the list.
        if (headerPicDisplay == "Hide") {
            recyclerView!!.visibility = View.GONE
            emptyView!!.setEmptyImage(R.drawable.bg_null_category)
            emptyView!!.visibility = View.VISIBLE
        } else {
            recyclerView!!.visibility = View.VISIBLE
            emptyView!!.visibility = View.GONE
        }
        // An explicit list mode from arguments wins over the server one. A null or empty server
        // mode with no local mode leaves the mode unset.
        if (this.listMode == null && !listMode.isNullOrEmpty()) {
            this.listMode = ListMode.getListMode(listMode)
            radioBanner!!.setCheckedMode(this.listMode)
        }
    }

    override fun handleBanner(list: List<BrandBanner>) {
        // The red tag is shown if any banner links to a promotion or coupon. The gift tag is shown
        // if any banner links to a gift. Both are recomputed on every call.
        brandHeader!!.showRedTag = list.any {
            BannerLinkChecker.isPromotionLink(it.linkType, it.linkValue) ||
                BannerLinkChecker.isCouponLink(it.linkType, it.linkValue)
        }
        brandHeader!!.showFreeGiftTag = list.any { BannerLinkChecker.isGiftLink(it.linkType, it.linkValue) }
        // Visibility is applied only on the first call per view, and only when the action-bar
        // toggle exists. That requires the top-level setup in onActivityCreated.
        if (!headerDataLoaded) {
            headerDataLoaded = true
            if (list.size > 0) {
                val header = brandHeader!!
                if (header.toggleButton != null) {
                    val state = brandBannerState!!
                    // brandBannerState lives as long as the fragment, so only the first view shows
                    // the banner expanded. Recreated views keep it invisible and let the layout
                    // listener handle it, and the touch area stays hidden.
                    if (!state.isShown) {
                        header.bannerView!!.visibility = View.VISIBLE
                        header.touchLayout!!.visibility = View.VISIBLE
                        state.isShown = true
                    } else {
                        header.bannerView!!.visibility = View.INVISIBLE
                        header.bannerView!!.addOnLayoutChangeListener(BannerLayoutChangeListener(header))
                        header.touchLayout!!.visibility = View.GONE
                    }
                    header.updateBrandTag()
                    brandHeader!!.toggleButton!!.visibility = View.VISIBLE
                    brandHeader!!.setToggleVisibility(View.VISIBLE)
                    headerShown = true
                }
            } else {
                val toggleButton = brandHeader!!.toggleButton
                if (toggleButton != null) {
                    toggleButton.visibility = View.GONE
                    brandHeader!!.setToggleVisibility(View.GONE)
                    headerShown = false
                }
            }
        }
        // The banner content is refreshed on every call, even after the visibility has been set.
        promoteBanner!!.setBanners(list, categoryId)
    }

    override fun handlePromoteTag(tags: List<Android_nununiDataQuery.Tag>) {
        awooTagView!!.setTags(tags, true)
    }

    override fun showLoading() {
        progressBar!!.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        progressBar!!.visibility = View.GONE
        // Also ends the pull-to-refresh spinner, so one callback covers both kinds of loading.
        stopRefreshing()
    }

    override fun notifySortOrderUI(orderType: SalePageOrderType?, isReverse: Boolean) {
        isSortListReverse = isReverse
        // A null order type keeps the current label and only updates the reverse flag.
        if (orderType != null) {
            orderByButton!!.text = orderType.orderTypeString
        }
    }

    override fun hideFloatingToolbox() {
        val floatingToolbox = floatingToolbox
        if (floatingToolbox != null) {
            floatingToolbox.visibility = View.GONE
        }
    }

    override fun reportProductFilterEvent(
        eventCategory: String,
        eventAction: String,
        min: Double?,
        max: Double?,
        label: String
    ) {
        // Adds the currency that LanguageSettings reports for the current context to the filter
        // event.
        AnalyticsTracker.getInstance().sendFilterEvent(
            eventCategory, eventAction, min, max, label, LanguageSettings(
                requireContext()
            ).getSwitchCurrency2(), null
        )
    }

    companion object {
        /**
         * A source type equal to this value skips the extra options-menu request in
         * onActivityCreated.
         */
        const val SALEPAGE_SOURCE_TYPE_CATEGORY = 0
        /**
         * Bundle key for the analytics flag.
         */
        private const val GA_SENT = "com.torlanix.salepagelistfragment.ga"
    }
}
