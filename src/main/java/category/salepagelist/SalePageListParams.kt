package category.salepagelist

import filter.FilterOption
import com.torlanix.category.SalePageOrderType

/**
 * Only categoryId (0) and serviceType (null) have defaults. orderBy and locationId must be given,
 * even as null.
 */
data class SalePageListParams(
    val categoryId: Int = 0,
    val orderBy: SalePageOrderType?,
    val isCuratorable: Boolean,
    val filterOption: FilterOption,
    val locationId: Int?,
    val serviceType: String? = null,
)
