/*
 * Reacts to a sale page list fragment's sort and layout controls. A new sort order is logged, the
 * adapter's items are cleared, and the presenter reloads with that order as its selected category.
 * A mode change replaces the fragment's spacing decoration with a new one set for that mode. It
 * then sets the span count and adapter view type, records the mode on the fragment and rebinds
 * every item.
 */
package app.listeners

import app.dispatch.DimenRes
import app.dispatch.StringRes2
import app.page.SortModeResult
import app.rx.AnalyticsTracker
import com.torlanix.category.ListMode
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import decoration.SalePageSpacingDecoration

/**
 * Callback for sort order and list mode changes of a sale page list.
 */
class SalePageListCallback(
    @JvmField val fragment: SalePageListFragment,
    i: Int
) : SalePageListListener,
    RadioBannerV2.ModeChangeListener {

    /**
     * The result must be a SalePageOrderType, otherwise the cast throws ClassCastException.
     */
    override fun onOrderChanged(result: SortModeResult) {
        val orderType = result as SalePageOrderType
        AnalyticsTracker.getInstance().trackSortOrder(
            orderType.orderType,
            fragment.getString(StringRes2.fa_sale_page_category)
        )
        // The items are emptied before loadSalePageList runs, so the reloaded list starts with no
        // entries.
        if (fragment.adapter.items.size > 0) {
            fragment.adapter.items.clear()
        }
        val presenter = fragment.presenter
        presenter.selectedCategory = orderType
        presenter.loadSalePageList()
    }

    override fun onModeChanged(mode: ListMode) {
        fragment.apply {
            // The old decoration is removed before a new one is added, so each mode change keeps
            // one spacing decoration rather than stacking them.
            recyclerView.removeItemDecoration(headerState)
            recyclerView.invalidateItemDecorations()
            if (mode === ListMode.LARGE) {
                headerState = SalePageSpacingDecoration().also {
                    it.setListMode(mode)
                    it.setSpacingRes(DimenRes.xsmall_space)
                }
                // With a header picture on the recycler, the decoration is told that the top item
                // is a picture.
                if (recyclerView.hasHeaderPicture) {
                    headerState.topIsPicture = true
                }
                recyclerView.addItemDecoration(headerState)
                // LARGE uses one column, GRID uses two, and every other mode uses one column with
                // the LIST view type.
                recyclerView.setViewSpan(1)
                adapter.setViewType(SalePageCategoryAdapter.ViewType.LARGE)
                listMode = ListMode.LARGE
            } else if (mode === ListMode.GRID) {
                headerState = SalePageSpacingDecoration().also {
                    it.setListMode(mode)
                    it.setSpacingRes(DimenRes.xsmall_space)
                }
                if (recyclerView.hasHeaderPicture) {
                    headerState.topIsPicture = true
                }
                if (recyclerView.hasHeaderPicture) {
                    headerState.topIsPicture = true
                }
                recyclerView.addItemDecoration(headerState)
                recyclerView.setViewSpan(2)
                adapter.setViewType(SalePageCategoryAdapter.ViewType.GRID)
                listMode = ListMode.GRID
            } else {
                headerState = SalePageSpacingDecoration().also {
                    it.setListMode(mode)
                    it.setSpacingRes(DimenRes.xsmall_space)
                }
                if (recyclerView.hasHeaderPicture) {
                    headerState.topIsPicture = true
                }
                if (recyclerView.hasHeaderPicture) {
                    headerState.topIsPicture = true
                }
                recyclerView.addItemDecoration(headerState)
                recyclerView.setViewSpan(1)
                adapter.setViewType(SalePageCategoryAdapter.ViewType.LIST)
                listMode = ListMode.LIST
            }
            // Rebinds all items so they take the new view type and spacing.
            adapter.notifyDataSetChanged()
        }
    }
}
