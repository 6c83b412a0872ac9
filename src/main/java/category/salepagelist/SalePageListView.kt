package category.salepagelist

import app.productcard.ProductCardEntity
import banner.BrandBanner
import promotion.Banner
import com.torlanix.category.SalePageOrderType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_nununiDataQuery
import share.ShareContent

/**
 * Lists the calls a presenter makes to draw a sale page list.
 */
interface SalePageListView {
    fun showLoading()
    fun dismissLoading()
    fun showItems(item: List<ProductCardEntity>)
    /**
     * A new result set: the header template (or none) and its first products.
     */
    fun showHeader(layoutTemplate: LayoutTemplateData?, tag: List<ProductCardEntity>)
    /**
     * The category's name, whether its header picture shows ("Hide" hides the list) and the list
     * mode the server asks for.
     */
    fun handleCategoryInfo(layoutName: String?, headerPicDisplay: String, listMode: String?)
    fun handleBanner(list: List<BrandBanner>)
    fun handlePromoteTag(tags: List<Android_nununiDataQuery.Tag>)
    /**
     * filterCount is passed even when displayFilterBtn is false.
     */
    fun displayFilterCount(displayFilterBtn: Boolean, filterCount: Int)
    fun notifySortOrderUI(orderType: SalePageOrderType?, isReverse: Boolean)
    fun hideFloatingToolbox()
    fun reportProductFilterEvent(eventCategory: String, eventAction: String, min: Double?, max: Double?, label: String)
    fun onShareContentReady(shareContent: ShareContent)

    /** The same as [dismissLoading]. */
    fun hideLoading() = dismissLoading()

    /** The same as [displayFilterCount]. */
    fun showProductCount(isObtainable: Boolean, filterItemsCount: Int) = displayFilterCount(isObtainable, filterItemsCount)

    /** The same as [handlePromoteTag]. */
    fun showTags(tags: List<Android_nununiDataQuery.Tag>) = handlePromoteTag(tags)

    /** The same as [dismissLoading]. */
    fun hideProgressDialog() = dismissLoading()

    /** The same as [handleCategoryInfo]: the category's name, header picture display and list mode. */
    fun showMessage(title: String, subtitle: String, description: String) = handleCategoryInfo(title, subtitle, description)

    /**
     * The list's sort order, shown unreversed ([notifySortOrderUI]); whether tag categories show
     * ([showTagCategory]) this view leaves to its own tag row.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showCategory(orderType: SalePageOrderType?, showTagCategory: Boolean) = notifySortOrderUI(orderType, false)

    /** The same as [showHeader]. */
    fun showLayout(layoutTemplate: LayoutTemplateData?, items: List<ProductCardEntity>) = showHeader(layoutTemplate, items)

    /** The category's promotions, shown as banners that open each promotion's page. */
    fun showBanners(banners: List<Banner>) = handleBanner(banners.map {
        BrandBanner(null, "Promotion", "/promotion/detail/${it.promotion.id}", it.promotion.name)
    })

    /** The same as [onShareContentReady]. */
    fun share(shareContent: ShareContent) = onShareContentReady(shareContent)
}
