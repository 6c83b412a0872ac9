package category.salepagelist

import com.torlanix.category.SalePageOrderType
import filter.FilterOption

/**
 * What one sale page list load asks for: the list type, the sort order, whether tag categories
 * show, the filter and the picked tag (null for none).
 */
data class SalePageListRequest(
    val listType: Int,
    val orderBy: SalePageOrderType?,
    val isShowTagCategory: Boolean,
    val filterOption: FilterOption,
    val tagId: Int?,
)
