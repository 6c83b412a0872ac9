package category.salepagelist

import app.itemtag.ProductTagsGroups
import filter.FilterOption
import java.math.BigDecimal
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
    /** The lowest and highest price of the list's products, as the last load gave them. */
    val minPrice: BigDecimal = BigDecimal.ZERO,
    val maxPrice: BigDecimal = BigDecimal.ZERO,
    /** The product tag groups the list can be filtered by, as the last load gave them. */
    val productTagsGroups: ProductTagsGroups = ProductTagsGroups(false, emptyList()),
) {
    /** The category of the list, under the name the repository uses. */
    val mShopCategoryId: Int
        get() = categoryId

    /** The retail store location, under the name the repository uses. */
    val locationValue: Int?
        get() = locationId
}
