package filter

/**
 * What a sale page list's filter sheet opens with: the list's current [filterOption].
 */
data class ProductFilterParams(
    val filterOption: FilterOption = FilterOption()
)
