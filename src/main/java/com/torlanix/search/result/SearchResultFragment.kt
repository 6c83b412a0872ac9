/*
 * Shows search results in a fragment that reads all its data from activity-scoped view models.
 * onAttach seeds the view model with the keyword, sort order and filter from the fragment
 * arguments. onCreateView inflates the layout and wires the adapter, buttons and pull-to-refresh.
 * onActivityCreated observes the view model's LiveData through SearchResultObserver, whose integer
 * picks which update to handle, and hides or shows the tab bar as the list scrolls. Refresh and
 * load-more both go back through viewModel.load, in NORMAL or LOAD_MORE mode.
 */
package com.torlanix.search.result

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import tabbar.TabBarController as TabBarAnimator
import cartevent.SearchResultTracker
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.category.SortOrder
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.ui.StackLayout
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import app.cms.AppConfig
import com.torlanix.category.ListMode as MODE
import search.filter.SearchFilterOption as SearchFilter
import java.util.HashSet
import java.util.regex.Pattern
import com.torlanix.category.newcategory.RadioBannerV2.ModeChangeListener as RadioBannerClickListener
import app.listeners.SalePageClickListener
import recycler.TabBarScrollListener
import repository.SearchRepository
import app.dispatch.AppContextHolder
import res.DimenRes
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import scroll.ScrollHelper
import search.model.PayAndShippingType
import search.model.SearchResultFilterViewModel
import searchresult.SearchResultBannerListener
import searchresult.SearchResultClickListener
import searchresult.SearchResultObserver
import searchresult.SearchResultViewModel
import spacing.SpacingConfig
import app.common.util.CoroutineLauncher
import login.viewmodels.ViewModelFactory
import ui.DensityUtils
import theme.UserLevel

class SearchResultFragment : PullToRefreshFragmentV3(), ScrollHelper.ScrollEventListener {

    private lateinit var spacingConfig: SpacingConfig

    private var tabBarScrollHelper: ScrollHelper? = null

    /**
     * The factory runs on first access, which happens in onAttach, so the context is already
     * there. Because the model is scoped to the activity, other fragments of the same activity
     * share its state.
     */
    internal val viewModel: SearchResultViewModel by activityViewModels {
        val application = context?.applicationContext as Application
        ViewModelFactory(application, SearchRepository())
    }
    internal val filterViewModel: SearchResultFilterViewModel by activityViewModels()
    private var sortMode: SortOrder? = null

    private lateinit var searchType: String

    /**
     * Kept across view recreation and put back on the radio banner in onStart.
     */
    internal var checkedMode = MODE.LIST

    private lateinit var root: View

    /**
     * Each of these getters calls findViewById on every access, so they can only be used after
     * onCreateView has set root.
     */
    internal val salePageListLayout get() = run {
        root.findViewById<View>(IdRes2.salepage_list_main_layout)
    }

    internal val emptyImageView get() = run {
        root.findViewById<View>(IdRes2.search_empty_img) as TorlanixEmptyView
    }

    internal val emptyPoweredByView get() = run {
        root.findViewById<TextView>(IdRes2.search_empty_powered_by_awoo)
    }

    private val shopBrandBottomLayout get() = run {
        root.findViewById<RelativeLayout>(IdRes2.shop_brand_bottom)
    }

    internal val radioBanner get() = run {
        root.findViewById<RadioBannerV2>(IdRes2.salepage_list_radiogroup)
    }

    internal val progressBar get() = run {
        root.findViewById<ProgressBar>(IdRes2.progressbar)
    }

    internal val recyclerView get() = run {
        root.findViewById<TripleLayoutRecyclerView>(IdRes2.recyclerview)
    }

    private val tabBarLayout get() = run {
        root.findViewById<LinearLayout>(IdRes2.salepage_list_tabbar)
    }

    internal val hotSuggestLayout get() = run {
        root.findViewById<View>(IdRes2.search_hotsuggest_layout)
    }

    internal val hotSuggestView get() = run {
        root.findViewById<StackLayout>(IdRes2.search_hotsuggest_view)
    }

    internal val filterButton get() = run {
        root.findViewById<TextView>(IdRes2.salepage_list_filter_button)
    }

    internal val orderByButton get() = run {
        root.findViewById<TextView>(IdRes2.salepage_list_orderby_button)
    }

    internal val filterLayout get() = run {
        root.findViewById<ViewGroup>(IdRes2.salepage_list_filter_layout)
    }

    private val countFixedView get() = run {
        root.findViewById<View>(IdRes2.search_count_fixed_view)
    }

    internal val countTitleView get() = run {
        root.findViewById<TextView>(IdRes2.salepage_list_count_title)
    }

    private val poweredByView get() = run {
        root.findViewById<TextView>(IdRes2.salepage_list_powered_by_awoo)
    }

    internal val categoryAdapter by CoroutineLauncher.lazyValue { SalePageCategoryAdapter() }

    private val filterClickListener: View.OnClickListener = SearchResultClickListener(this, 0)

    private val modeChangeListener: RadioBannerClickListener = SearchResultBannerListener(this, 1)

    /**
     * Asks for the next page. onRefresh instead reloads from the start with LoadMode.NORMAL.
     */
    override fun onLoadMore() {
        viewModel.load(LoadMode.LOAD_MORE)
    }

    override fun getElevationLevel(): UserLevel {
        return UserLevel.LevelZero
    }

    /**
     * Sets a 70 dp start offset so the refresh spinner shows below the top bars, then lets the
     * base class apply its own handling.
     */
    override fun setRefreshProgressOffset() {
        swipeRefreshLayout?.setProgressViewOffset(
            false,
            0,
            DensityUtils.dpToPx(70f, AppContextHolder.resources.displayMetrics)
        )

        super.setRefreshProgressOffset()
    }

    /**
     * Sets up the given config with the category, a small spacing, enabled state, and a top offset
     * equal to the tab bar height. The height is truncated to Int, and it is passed as null when
     * the fragment has no context.
     */
    fun applyTabBarSpacing(config: SpacingConfig, category: com.torlanix.base.utils.CategoryType?): Unit {
        config.setCategory(category)
        config.setSpacingRes(DimenRes.xsmall_space)
        config.enabled = true

        config.setTopOffset(
            context?.resources?.getDimension(DimenRes.salepage_list_tabbar_height)?.toInt()
        )
    }

    /**
     * Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed. The
     * number passed to SearchResultObserver selects which LiveData it handles. Index 6 is
     * registered in onCreateView instead.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.salePageList.observe(viewLifecycleOwner, SearchResultObserver(this, 0))
        viewModel.hotSuggestList.observe(viewLifecycleOwner, SearchResultObserver(this, 1))
        viewModel.loadingState.observe(viewLifecycleOwner, SearchResultObserver(this, 2))
        viewModel.totalCount.observe(viewLifecycleOwner, SearchResultObserver(this, 3))
        viewModel.emptyState.observe(viewLifecycleOwner, SearchResultObserver(this, 4))
        viewModel.filterTags.observe(viewLifecycleOwner, SearchResultObserver(this, 5))
        filterViewModel.appliedOption.observe(viewLifecycleOwner, SearchResultObserver(this, 7))
        // Moves the tab bar by its own height in pixels. ScrollHelper gets this fragment as its
        // ScrollEventListener.
        val tabBarTabBarScrollHelper = TabBarAnimator(tabBarLayout, DensityUtils.dimenToPx(DimenRes.salepage_list_tabbar_height), 0)
        tabBarScrollHelper = ScrollHelper(this, tabBarTabBarScrollHelper)
        // setOnScrollListener replaces any earlier single scroll listener on this RecyclerView.
        recyclerView.setOnScrollListener(TabBarScrollListener(tabBarScrollHelper))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // ADJUST_PAN pans the window when the keyboard opens instead of resizing the layout.
        if (context is Activity) {
            context.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        // orEmpty makes sure the lateinit field is always set, even with no arguments.
        searchType = arguments?.getString("com.torlanix.extra.searchType").orEmpty()

        spacingConfig = SpacingConfig().apply {
            setTopOffset(DensityUtils.dpToPx(56f, AppContextHolder.resources.displayMetrics))
        }
        arguments?.getParcelable<SearchResultFragmentArgument>("com.torlanix.search.result.ARG")?.let {
            viewModel.apply {
                keyword.value = it.keyword
                // The safe cast turns a result that is not a SortOrder into null, and the next
                // line then falls back to SortOrder.DEFAULT.
                sortType.current = SortOrder.getByOrderType(it.order) as? SortOrder
                sortOrder.value = sortType.current ?: SortOrder.DEFAULT
                applyFilter(
                    SearchFilter(
                        it.minPrice,
                        it.maxPrice,
                        payAndShippingType.value ?: PayAndShippingType(emptyList(), emptyList()),
                        HashSet<String>().apply {
                            // Each set holds exactly one entry, taken from the argument's single
                            // value.
                            add(it.payTypes)
                        },
                        HashSet<String>().apply {
                            add(it.shippingTypes)
                        },
                        Pattern.compile("^\".*\"$").matcher(it.keyword).find()
                                || AppConfig.exactSearchEnabled,
                        it.categoryId.toIntOrNull() ?: 0,
                        it.tagIdList
                    )
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must be set first, because every view getter below reads root.
        root = inflater.inflate(LayoutRes.search_list_main, container, false)

        radioBanner.setRadioBannerOnClickListener(SearchResultBannerListener(this, 0))

        // Shows two items per row.
        recyclerView.layoutManager = GridLayoutManager(activity, 2)

        categoryAdapter.apply {
            setSource(getString(StringRes2.ga_data_category_favorite_search_result))
            setSourceType(getString(StringRes2.fa_search))
            cardFormatter = SearchResultTracker()
            cardEventListener = SalePageClickListener(this@SearchResultFragment)
        }
        recyclerView.adapter = categoryAdapter

        // Must be assigned before setRefreshProgressOffset, which works on this layout.
        swipeRefreshLayout = root.findViewById(IdRes2.ptr_layout)
        setRefreshProgressOffset()

        recyclerView.setTabBar(tabBarLayout)
        // The category tree bar is hidden for search results.
        root.findViewById<View>(IdRes2.salepage_category_tree_bar).visibility = View.GONE

        filterButton.setOnClickListener(SearchResultClickListener(this, 1))
        orderByButton.setOnClickListener(SearchResultClickListener(this, 2))

        viewModel.filterLayoutState.observe(viewLifecycleOwner, SearchResultObserver(this, 6))

        // The filter layout is raised to LevelOne, while getElevationLevel reports LevelZero for
        // this fragment.
        UserLevel.elevate(filterLayout, UserLevel.LevelOne)

        return root
    }

    /**
     * Hides the empty-state and suggestion views and clears the old items before reloading, so
     * stale results are not shown during the load. The safe call skips the tab bar reset if
     * onActivityCreated has not run yet.
     */
    override fun onRefresh() {
        emptyImageView.visibility = View.GONE
        emptyPoweredByView.visibility = View.GONE
        hotSuggestLayout.visibility = View.GONE

        categoryAdapter.clearItems()
        tabBarScrollHelper?.reset()
        viewModel.load(LoadMode.NORMAL)
    }

    override fun onResume() {
        super.onResume()
        viewModel.logFireBaseScreen()
        // Redraws every item when the screen comes back into view.
        categoryAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Puts the saved list mode back on the banner each time the fragment starts.
        radioBanner.setCheckedMode(checkedMode)
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
