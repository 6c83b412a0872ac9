package app.productcard

import app.cms.SoldOutActionType
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import time.DateTime
import productcard.CouponProductItem
import com.torlanix.graphql.api.salePageList.Android_getSalePageInitQuery.ProductCardAttribute
import java.math.BigDecimal

/**
 * What a product card shows of one sale page: its name, pictures (several for a swipeable card,
 * else the single list picture), selling and suggested price, stock and selling state, which
 * buttons show, the picture's edge ratio and the sku text.
 */
data class ProductCardEntity(
    @JvmField val salePageId: Int,
    @JvmField val title: String,
    val multiplePicUrls: List<String>?,
    val singlePicUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean = false,
    val isFavButtonVisible: Boolean = true,
    val isShoppingCartButtonVisible: Boolean = true,
    val sellingStartDateTime: DateTime = DateTime(0L),
    val isRegularRedPrice: Boolean = false,
    /** The card's position in its list, for tracking. */
    val position: Int = 0,
    val cmsEdge: CmsProductCardEdge = CmsProductCardEdge(1.0),
    val brandName: String? = null,
    val skuTitle: String? = null,
    val skuText: String? = null,
    val salePageCode: String? = null,
    val statusDef: SalePageKindDef? = null,
    val soldOutActionType: SoldOutActionType = SoldOutActionType.RESTOCK,
    /** The name of the shop category the sale page is listed in, for tracking. */
    val shopCategoryText: String? = null,
) {
    /** The favourite button shows when the list's card settings allow it. */
    val isShowFavButton: Boolean get() = isFavButtonVisible

    /** The picture of the card: the first of several, else the list picture. */
    val imageUrl: String get() = multiplePicUrls?.firstOrNull() ?: singlePicUrl

    /** The pictures the card swipes through. */
    val labels: List<String> get() = multiplePicUrls?.takeIf { it.isNotEmpty() } ?: listOf(singlePicUrl)

    val cardEdge: CmsProductCardEdge get() = cmsEdge

    /** The sku line, "title : text", or null when the card has no sku. */
    val skuInfo: String? get() = if (skuTitle.isNullOrEmpty() && skuText.isNullOrEmpty()) null else "$skuTitle : $skuText"

    /** The add-to-cart button shows while the product can be bought. */
    val isShowAddToCartButton: Boolean get() = isShoppingCartButtonVisible && !isSoldOut

    companion object {
        /**
         * The card of a sale page list's product, shown as the list's card settings
         * ([attribute]: favourite and cart buttons, picture ratio "Width:Height") ask.
         */
        @JvmStatic
        fun from(item: CouponProductItem, attribute: ProductCardAttribute): ProductCardEntity {
            val pictures = item.picList.orEmpty().map { if (it.startsWith("//")) "https:$it" else it }
            val ratio = attribute.imgRatio?.split(":")
                ?.mapNotNull { it.trim().toDoubleOrNull() }
                ?.takeIf { it.size == 2 && it[0] > 0 }
                ?.let { it[1] / it[0] } ?: 1.0
            return ProductCardEntity(
                salePageId = item.salePageId,
                title = item.title.orEmpty(),
                multiplePicUrls = pictures,
                singlePicUrl = item.picUrl?.let { if (it.startsWith("//")) "https:$it" else it } ?: pictures.firstOrNull().orEmpty(),
                price = item.price ?: BigDecimal.ZERO,
                suggestPrice = item.suggestPrice ?: BigDecimal.ZERO,
                isSoldOut = item.isSoldOut,
                isComingSoon = item.isComingSoon,
                isFavButtonVisible = attribute.isFavButtonVisible ?: true,
                isShoppingCartButtonVisible = attribute.isShoppingCartButtonVisible ?: true,
                sellingStartDateTime = item.sellingStartDateTime ?: DateTime(0L),
                cmsEdge = CmsProductCardEdge(ratio),
                soldOutActionType = SoldOutActionType.from(item.soldOutActionType),
            )
        }

        /**
         * The card of a sale page in short form (as the history and recommendation lists give it);
         * [showShoppingCartButton] tells whether its add-to-cart button shows.
         */
        @JvmStatic
        fun fromSalePageShort(salePage: SalePageShort, showShoppingCartButton: Boolean): ProductCardEntity {
            val pictures = salePage.PicList?.filterNotNull()?.map { if (it.startsWith("//")) "https:$it" else it }.orEmpty()
            return ProductCardEntity(
                salePageId = salePage.SalePageId,
                title = salePage.Title.orEmpty(),
                multiplePicUrls = pictures,
                singlePicUrl = pictures.firstOrNull().orEmpty(),
                price = salePage.Price ?: BigDecimal.ZERO,
                suggestPrice = salePage.SuggestPrice ?: BigDecimal.ZERO,
                isSoldOut = salePage.IsSoldOut,
                isShoppingCartButtonVisible = showShoppingCartButton,
            )
        }
    }
}
