/*
 * Handles the search filter bottom sheet's buttons by the action code given at construction: 0
 * resets, 1 closes, and any other value applies. Reset clears the product filter and sets the
 * category index back to 0 while leaving the sheet open. Apply merges the product filter state
 * with the current category index into a new option for the search filter view model, then
 * dismisses.
 */
package search.filter

import android.view.View
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment

internal class SearchFilterClickListener(
    private val dialog: SearchFilterBottomSheetDialogFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                val productFilterViewModel = dialog.productFilterViewModel
                if (productFilterViewModel != null) {
                    productFilterViewModel.reset()
                }
                this.dialog.categoryFilterViewModel?.setSelectedIndex(0)
            }
            1 -> this.dialog.dismiss()
            else -> {
                val state = this.dialog.productFilterViewModel?.state()
                // If the state is null or not a SearchFilterOption, nothing is applied, but the
                // sheet is still dismissed below.
                val searchFilterOption = state as? SearchFilterOption
                if (searchFilterOption != null) {
                    val searchFilterViewModel = this.dialog.searchFilterViewModel
                    // A missing view model or unset index falls back to 0; this index becomes
                    // selectedCategoryIndex, and every other field is copied from the state
                    // unchanged.
                    val index = this.dialog.categoryFilterViewModel?.index?.value ?: 0
                    val price = searchFilterOption.priceLowerBound
                    val price2 = searchFilterOption.priceUpperBound
                    searchFilterViewModel.applyFilterOption(
                        SearchFilterOption(
                            priceLowerBound = price,
                            priceUpperBound = price2,
                            payAndShippingType = searchFilterOption.payAndShippingType,
                            payType = searchFilterOption.payType,
                            shippingType = searchFilterOption.shippingType,
                            isFiltered = searchFilterOption.isFiltered,
                            selectedCategoryIndex = index,
                            selectedProductTags = searchFilterOption.selectedProductTags
                        )
                    )
                }
                this.dialog.dismiss()
            }
        }
    }
}
