package filter

import app.page.SalePageListFilter

/**
 * A sale page list screen that can be filtered: it takes the picked filter option, and tells its
 * display mode and the presenter that applies filters.
 */
interface SalePageFilterAble {
    fun onFilterOptionSelected(selectedSalePageListFilterOption: FilterOption)
    fun getSalePageListFilter(): SalePageListFilter
    fun getFilterPresenter(): SalePageFilterPresenter?
}
