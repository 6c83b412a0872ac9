/*
 * A bottom sheet, sized to most of the screen height, that shows filter pages in a ViewPager2 with
 * tabs and has close, confirm and clear controls. The product filter adapter is built from the
 * activity-scoped SearchResultFilterViewModel's filter info, with its load-more callback bound to
 * that same view model. The condition page is always present, and a category page is added only
 * when a CmsPreferences flag is on. The tab strip is shown only when there are two pages. All
 * three buttons route to SearchFilterClickListener with this sheet, told apart by an integer code.
 */
package com.torlanix.search.result.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productfilter.ProductFilterContract
import com.torlanix.productfilter.ProductFilterFactory
import com.torlanix.productfilter.ProductFilterViewModel
import theme.ThemeManager
import search.FilterTabStrategy
import search.R
import search.filter.FragmentProvider
import search.filter.ProductFilterFragmentFactory
import search.filter.SearchFilterAdapter
import search.filter.SearchFilterCategoryFragmentFactory
import search.filter.SearchFilterClickListener
import search.model.SearchResultFilterViewModel
import search.filter.SearchFilterViewModel
import app.cms.CmsPreferences
import app.ui.FilterPagerAdapter
import ui.observer.ViewModelDelegate

class SearchFilterBottomSheetDialogFragment : NyBottomSheetDialogFragment(), ProductFilterContract {

    /**
     * Scoped to the activity, so the search result screen and the category page read the same
     * instance.
     */
    val searchFilterViewModel: SearchResultFilterViewModel by activityViewModels()

    val productFilterViewModel: ProductFilterViewModel by ViewModelDelegate(ProductFilterViewModel::class, this) { ProductFilterViewModel() }

    val categoryFilterViewModel: SearchFilterViewModel by ViewModelDelegate(SearchFilterViewModel::class, this) { SearchFilterViewModel() }

    /**
     * Set in onAttach; createFilterAdapter reads it, so calling that before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var attachedContext: Context

    override fun createFilterAdapter(): ProductFilterFactory {
        return SearchFilterAdapter(
            context = attachedContext,
            searchFilterInfo = searchFilterViewModel.getSearchFilterInfo(),
            loadMoreTags = searchFilterViewModel::loadMoreProductTags
        )
    }
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(search.R.layout.search_product_filter_layout, container, false)
        // Fixes the sheet height at 90% of the display height, truncated; a 2000 px tall display
        // gives 1800 px.
        val result = (inflater.context.resources.displayMetrics.heightPixels * 0.9).toInt()
        contentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, result)
        return contentView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close uses code 1, confirm uses 2 and clear uses 0 on the shared
        // SearchFilterClickListener.
        view.findViewById<TextView>(R.id.product_filter_close_icon)
            .setOnClickListener(
                SearchFilterClickListener(
                    this,
                    1
                )
            )

        // 頁籤
        val tab: TabLayout = view.findViewById(R.id.search_product_filter_tab)
        val viewPager: ViewPager2 = view.findViewById(R.id.search_product_filter_view_pager)
        val adapter = FilterPagerAdapter(this, 2)
        val list = mutableListOf<FragmentProvider>()
        val context = view.context
        list.add(
            FragmentProvider(
                name = context.getString(R.string.search_filter_choose_condition),
                provider = ProductFilterFragmentFactory
            )
        )

        // The category page depends on a CMS preference, so the sheet has either one page or two.
        if (CmsPreferences.getInstance().isVersionNameEnabled) {
            list.add(
                FragmentProvider(
                    name = context.getString(R.string.search_filter_category),
                    provider = SearchFilterCategoryFragmentFactory
                )
            )
        }

        adapter.items = list
        viewPager.adapter = adapter
        // The list always holds at least one page, so the limit is at least 1, as ViewPager2
        // requires, and every page stays alive across tab switches.
        viewPager.offscreenPageLimit = adapter.itemCount

        // With a single page the tab strip is hidden and no TabLayoutMediator is attached.
        if (adapter.itemCount < 2) {
            tab.visibility = View.GONE
        } else {
            tab.visibility = View.VISIBLE
            val mediator = TabLayoutMediator(tab, viewPager, FilterTabStrategy(adapter, null))
            mediator.attach()
        }

        // Resource colors are passed to ThemeManager as inputs; if the fragment has no context,
        // the theme argument is null and getColor resolves without a theme.
        tab.setSelectedTabIndicatorColor(ThemeManager.getInstance().getSelectedColor(resources.getColor(R.color.cms_color_regularRed, this.context?.theme)))
        tab.setTabTextColors(
            ThemeManager.getInstance().getUnselectedColor(resources.getColor(R.color.cms_color_black_20, this.context?.theme)),
            ThemeManager.getInstance().getSelectedColor(resources.getColor(R.color.cms_color_regularRed, this.context?.theme))
        )

        // 確定按鈕
        val confirmButton = view.findViewById<Button>(R.id.product_filter_confirm_button)
        // Styling is applied before the click listener is set, and both act on the same button.
        ThemeManager.getInstance().setButtonStyle(confirmButton)
        confirmButton.setOnClickListener(
            SearchFilterClickListener(
                this,
                2
            )
        )

        // 清除按鈕
        view.findViewById<TextView>(R.id.product_filter_clear_filter_button)
            .setOnClickListener(
                SearchFilterClickListener(
                    this,
                    0
                )
            )
    }
}
