package filter

/**
 * The presenter that narrows a sale page list by the filter the user picked.
 */
interface SalePageFilterPresenter {
    /** Applies [option] and loads the list again with it. */
    fun selectFilterOption(option: FilterOption)
}
