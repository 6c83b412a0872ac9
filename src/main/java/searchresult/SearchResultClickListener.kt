package searchresult

import android.view.View
import app.page.SortModeResult
import com.torlanix.category.SortOrder
import com.torlanix.search.result.LoadMode
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

/**
 * The search result screen's buttons; [type] picks which: 0 and 1 the filter button (the filter sheet,
 * with the result's categories and current choices), 2 the sort button (a sheet of sort orders;
 * a picked order reloads the result).
 */
class SearchResultClickListener(
    private val fragment: SearchResultFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        when (type) {
            0, 1 -> {
                // The sheet reads the result's categories and filter data from the activity's
                // shared filter view model; the option it applies comes back through it.
                val filterViewModel = fragment.filterViewModel
                filterViewModel.categories = viewModel.categories
                filterViewModel.filterInfo = viewModel.filterInfo()
                SearchFilterBottomSheetDialogFragment().show(fragment.childFragmentManager, "SearchFilter")
            }
            else -> {
                val sheet = OrderBottomSheetDialogFragment(OrderBottomSheetDialogFragment.ORDER_SET_SEARCH, false)
                sheet.setOrderCallback(object : OrderBottomSheetDialogFragment.OrderListener {
                    override fun onOrderSelected(result: SortModeResult?) {
                        val order = result as? SortOrder ?: SortOrder.DEFAULT
                        viewModel.sortType.current = order
                        viewModel.sortOrder.value = order
                        fragment.orderByButton.text = order.getOrderTypeString()
                        viewModel.load(LoadMode.NORMAL)
                    }
                })
                sheet.show(fragment.childFragmentManager, "SearchOrder")
                sheet.setOrderType((viewModel.sortOrder.value ?: SortOrder.DEFAULT).getOrderType())
            }
        }
    }

}
