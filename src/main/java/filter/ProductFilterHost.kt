package filter

/**
 * A sale page list screen that opens the product filter sheet: it gives the sheet its current
 * filter and the presenter the sheet reloads the list's filter data through.
 */
interface ProductFilterHost {
    fun getProductFilterParams(): ProductFilterParams
    fun getSalePageListPresenter(): SalePageFilterPresenter?
}
