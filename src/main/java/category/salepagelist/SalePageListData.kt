package category.salepagelist

import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.ProductCardAttribute
import productcard.ProductListAttributes
import app.itemtag.ProductTagsGroups
import java.math.BigDecimal

/**
 * The price bounds are non-null here. A null listAttributes is allowed and leaves tags empty
 * rather than null.
 */
class SalePageListData(
    val layoutTemplateData: List<LayoutTemplateData>,
    val listAttributes: ProductListAttributes?,
    val productCardAttributes: ProductCardAttribute,
    val productTagsGroups: ProductTagsGroups,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val isCuratorable: Boolean,
) {
    /** The same as [layoutTemplateData], under the name the presenter reads. */
    val layoutTemplateDataList: List<LayoutTemplateData>
        get() = layoutTemplateData

    // Coupon product items of the list attributes, empty when there are none
    val tags = listAttributes?.couponProductItems ?: emptyList()
}
