package category.salepagelist

import app.productcard.ProductCardEntity
import promotion.Banner
import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_nununiDataQuery
import share.ShareContent

/**
 * Lists the calls a presenter makes to draw a sale page list.
 */
interface SalePageListView {
    fun hideLoading()
    fun showBanners(banners: List<Banner>?)
    fun showCategory(categorySortType: SalePageOrderType?, tagDisplay: Boolean)
    fun showError(title: String?, info: String?, redirectText: String?)
    fun showItems(products: List<ProductCardEntity>)
    fun showLoading()
    /**
     * minPrice and maxPrice may each be null, and are Doubles here, while SalePageListData holds
     * them as non-null BigDecimal.
     */
    fun showPriceRange(currencySymbol: String?, unitText: String, minPrice: Double?, maxPrice: Double?, compareAtPriceRange: String?)
    /**
     * itemCount is passed even when show is false.
     */
    fun showProductCount(show: Boolean, itemCount: Int)
    fun showProductTags(productTags: List<Android_nununiDataQuery.Tag>?)
    fun showShareInfo(shareContent: ShareContent?)
    /**
     * Takes a single LayoutTemplateData, while SalePageListData holds a list of them.
     */
    fun showSkeletonAnimation(layoutTemplateData: LayoutTemplateData, productCards: List<ProductCardEntity>)
}
