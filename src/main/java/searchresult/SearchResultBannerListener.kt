package searchresult

import com.torlanix.category.ListMode
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.newcategory.SalePageCategoryAdapter
import com.torlanix.search.result.SearchResultFragment

/**
 * Follows the list mode switch of the search result screen: the cards are redrawn as big cards,
 * a grid or list rows. [type] tells which switch it serves (both behave the same).
 */
class SearchResultBannerListener(
    private val fragment: SearchResultFragment,
    @Suppress("unused") private val type: Int
) : RadioBannerV2.ModeChangeListener {

    override fun onModeChanged(mode: ListMode) {
        fragment.checkedMode = mode
        val adapter = fragment.categoryAdapter
        adapter.setViewType(
            when (mode) {
                ListMode.LARGE -> SalePageCategoryAdapter.ViewType.LARGE
                ListMode.GRID -> SalePageCategoryAdapter.ViewType.GRID
                ListMode.LIST -> SalePageCategoryAdapter.ViewType.LIST
            }
        )
        adapter.notifyDataSetChanged()
    }
}
