package wrapper

import app.productcard.ProductCardEntity
import banner.BrandBanner
import com.torlanix.data.model.layout.LayoutTemplateData

/**
 * One row of a category's sale page list: the category's promotion banners, a header picture, a
 * product card or a blank spacer at the end.
 */
sealed class SalePageItem {

    data class PromotionItem(val data: PromotionData) : SalePageItem()

    data class HeaderItem(val data: LayoutTemplateData) : SalePageItem()

    data class ProductItem(val data: ProductCardEntity) : SalePageItem()

    object EmptyItem : SalePageItem()

    /** The banners of the category [categoryId]. */
    data class PromotionData(val promotionList: List<BrandBanner>, val categoryId: Int)
}
