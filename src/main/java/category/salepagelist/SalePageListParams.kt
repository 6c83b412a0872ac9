package category.salepagelist

import filter.FilterOption
import com.torlanix.category.SalePageOrderType

/**
 * The request of one sale page list load; a presenter starts from the defaults (no sort order,
 * no filter, no location).
 */
data class SalePageListParams(
    val categoryId: Int = 0,
    val orderBy: SalePageOrderType? = null,
    val isCuratorable: Boolean = false,
    val filterOption: FilterOption = FilterOption(),
    val locationId: Int? = null,
    val serviceType: String? = null,
)
