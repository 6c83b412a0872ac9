/*
 * Shows recently browsed sale pages in a two-column grid. On each resume it reads a
 * comma-separated id record from shared preferences, puts the last entry first, drops duplicates
 * and passes the joined ids to the history view model; a missing or empty record shows the empty
 * view instead. The view model's sale page and loading LiveData are observed through
 * ValneVikObserver. A TabBarController follows the list's scroll, and its height sets the item
 * decoration's top offset. Views are looked up lazily from root, so none may be touched before
 * onCreateView inflates it.
 */
package com.torlanix.category.salepagelisthistory

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.rx.AnalyticsTracker
import app.dispatch.ActionDispatcher
import app.R
import com.torlanix.category.ListMode
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.category.ListMode as CategoryItemDecoration
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.ui.TripleLayoutRecyclerView
import com.torlanix.views.TorlanixEmptyView
import decoration.SalePageItemDecoration
import app.list.ItemClickListener
import app.nav.AppNavigator
import app.valnevik.ValneVikClickListener
import app.valnevik.ValneVikObserver
import app.valnevik.SalePageListHistoryRepo
import app.valnevik.SalePageListHistoryViewModel
import app.valnevik.ViewModelFactory
import scroll.TabBarScrollListener
import tabbar.TabBarController
import cartevent.SalePageListHistoryTracker
import theme.ColorUtils
import ui.DensityUtils
import theme.ThemeManager
import theme.UserLevel
import java.util.Collections

class SalePageListHistoryFragment : RetrofitActionBarFragment() {

    /**
     * Assigned in onCreateView; every lazy view below reads it on first access, so touching one
     * earlier throws.
     */
    private lateinit var root: View
    internal val recyclerView: TripleLayoutRecyclerView by lazy { root.findViewById<TripleLayoutRecyclerView>(R.id.recyclerview) }
    internal val progressBar: ProgressBar by lazy { root.findViewById(R.id.progressbar) }
    private val radioBanner: RadioBannerV2 by lazy { root.findViewById(R.id.salepage_list_radiogroup) }
    internal val emptyView: TorlanixEmptyView by lazy { root.findViewById(R.id.history_empty_view) }
    private val tabBar: LinearLayout by lazy { root.findViewById(R.id.salepage_list_history_tabbar) }
    private val clearLayout: View by lazy { root.findViewById(R.id.salepage_list_history_clear_layout) }
    private val clearButtonText: TextView by lazy { root.findViewById(R.id.salepage_list_history_clear_button_txt) }

    internal val adapter: SalePageCategoryAdapter by lazy { SalePageCategoryAdapter() }
    internal val itemDecoration: SalePageItemDecoration by lazy { SalePageItemDecoration() }
    /**
     * Built through a factory that is handed a new SalePageListHistoryRepo.
     */
    private val historyViewModel: SalePageListHistoryViewModel by viewModels {
        ViewModelFactory(SalePageListHistoryRepo())
    }

    private lateinit var tabBarController: TabBarController

    /**
     * Assigned in onCreate only when an activity is present, yet onResume and refresh read it
     * unconditionally.
     */
    private lateinit var prefs: SharedPreferences
    private lateinit var curListMode: ListMode

    /** The list mode shown now (big cards, grid or rows). */
    var listMode: ListMode
        get() = curListMode
        set(value) {
            curListMode = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            prefs = it.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_MULTI_PROCESS)
        }
        // The list mode argument is required; if it is absent, the null fails the non-null cast
        // and onCreate throws.
        curListMode = arguments?.getSerializable("com.torlanix.extra.listMode") as ListMode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.salepage_list_history, container, false)
        radioBanner.setRadioBannerOnClickListener(
            ActionDispatcher(this)
        )
        clearLayout.setOnClickListener(
            ValneVikClickListener(this, 1)
        )
        clearButtonText.setTextColor(ThemeManager.getInstance().getThemeColor(ColorUtils.getDefaultColor()))
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        adapter.source = getString(R.string.ga_data_category_favorite_history)
        adapter.sourceType = getString(R.string.fa_sale_page_history)
        adapter.cardFormatter = SalePageListHistoryTracker()
        adapter.cardEventListener = object : ItemClickListener {
            override fun onItemClick(salePageId: Int, salePageTitle: String, index: Int) {
                AppNavigator.startProductPage(activity, salePageId)
            }
        }

        // Pull-to-refresh is switched off, so reloading happens only through onResume and refresh.
        root.findViewById<SwipeRefreshLayout>(R.id.ptr_layout).isEnabled = false

        recyclerView.adapter = adapter

        this.tabBarController = TabBarController(
            this.tabBar,
            DensityUtils.getDimensionPixelSize(R.dimen.hostory_list_tabbar_height),
            DensityUtils.dpToPx(3.0f, resources.displayMetrics)
        )

        recyclerView.addOnScrollListener(TabBarScrollListener(tabBarController))

        historyViewModel.salePages.observe(
            viewLifecycleOwner,
            ValneVikObserver(this, 0)
        )
        historyViewModel.isLoading.observe(
            viewLifecycleOwner,
            ValneVikObserver(this, 1)
        )
        return root
    }

    override fun onStart() {
        super.onStart()
        setGaScreenName(getString(R.string.ga_screen_name_salepage_history))
        // Each start sets the banner's checked option back to the current list mode.
        radioBanner.setCheckedMode(curListMode)
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.getInstance().trackScreenView(getString(R.string.fa_sale_page_history), null, null, false)

        // The browse record is a comma-separated list of sale page ids
        val browseRecord = prefs.getString("com.torlanix.browse.record", null)
        val ids: ArrayList<Int>?
        if (browseRecord != null) {
            // Limit 0 means no limit, so empty pieces from stray commas remain and are dropped by
            // the blank check below.
            val records = Regex(",").split(browseRecord, 0).toTypedArray()
            ids = ArrayList()
            for (i in 0 until records.size) {
                if ("" != records[i].trim()) {
                    // Every non-blank entry must parse as an Int, or toInt throws
                    // NumberFormatException.
                    ids.add(records[i].trim().toInt())
                }
            }
            // Reversing puts the record's last entry first.
            Collections.reverse(ids)
        } else {
            ids = null
        }

        if (ids != null && ids.size > 0) {
            // distinct keeps the first occurrence, which is the latest position of each id, and
            // the regex strips the list's brackets and spaces. For example, the record "1,2,3,1"
            // becomes [1, 3, 2, 1], then [1, 3, 2], then "1,3,2".
            val idsText = Regex("[\\s\\[\\]]").replace(ids.distinct().toString(), "")
            this.historyViewModel.getValneVikItem(true, idsText)
        } else {
            showEmptyView()
        }
        // The adapter is notified on every resume, whether or not a load was started.
        adapter.notifyDataSetChanged()
        UserLevel.elevate(tabBar, UserLevel.LevelOne)
    }

    /**
     * Configures the single shared decoration with the given mode and spacing, and offsets items
     * by tab bar height plus shadow height so the first row clears the tab bar. Every call returns
     * that same instance.
     */
    fun applyItemDecoration(decoration: CategoryItemDecoration): SalePageItemDecoration {
        with(itemDecoration) {
            setCategoryDecoration(decoration)
            setSpacing(R.dimen.xsmall_space)
            setTopOffset(this@SalePageListHistoryFragment.tabBarController.tabBarHeight + this@SalePageListHistoryFragment.tabBarController.shadowHeight)
        }
        return itemDecoration
    }

    /** The list's view model, for the screen's dialogs. */
    val viewModel: SalePageListHistoryViewModel
        get() = historyViewModel

    /**
     * Shows the browse record anew, newest first (the empty view once the record was cleared).
     */
    fun refresh() {
        // This is the same pipeline as onResume but without the Int parse, so non-numeric entries
        // pass through as text. For example, "4,,7,4,9" gives [4,7,4,9], reversed [9,4,7,4],
        // distinct [9,4,7], and the text "9,4,7".
        val idsText = prefs.getString("com.torlanix.browse.record", null).orEmpty()
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .reversed()
            .distinct()
            .joinToString(",")
        // A missing, empty or all-blank record ends here with the empty view.
        if (idsText.isEmpty()) {
            showEmptyView()
        } else {
            historyViewModel.getValneVikItem(true, idsText)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets the empty view's image, title and button listener, then makes it visible.
     */
    fun showEmptyView() {
        emptyView.setEmptyImage(R.drawable.bg_null_recently_browsed)
        emptyView.setTitle(R.string.empty_history_title)
        emptyView.setOnEmptyBtnClickListener(ValneVikClickListener(this, 0))
        emptyView.visibility = View.VISIBLE
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
