package product.detail

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import com.torlanix.product.data.SalePageReviewPreview
import java.math.BigDecimal

/**
 * The top row of the product page (pictures, title, prices, tags, shipping and booking notes,
 * stock and review summary), taken from the sale page when it is loaded.
 */
class ProductPageItem(
    val salePageId: Int,
    /** The page listing the product's buyers, or null when the shop does not show it. */
    val buyerListUrl: String?,
    images: List<SalePageImage>?,
    title: String?,
    val price: BigDecimal,
    val priceMin: BigDecimal?,
    val priceMax: BigDecimal?,
    val suggestPrice: BigDecimal,
    val suggestPriceMin: BigDecimal?,
    val suggestPriceMax: BigDecimal?,
    /** The sale page status name (a [status.SalePageStatus] name). */
    val saleStatus: String?,
    /** Whether coupons do not apply to the product. */
    val isCyteroExcluded: Boolean,
    val showSoldAmount: Boolean,
    val soldAmount: Int,
    val salePageMajors: List<Data.Major>?,
    val payProfileTypeDefs: List<String>?,
    val onSaleStartDate: TorlanixDate,
    val tags: List<String>?,
    val youtubeUrl: String?,
    val secondaryYoutubeUrl: String?,
    /** Whether the product is an add-on bought above an order amount ([extraThresholdPrice]). */
    val hasExtraThreshold: Boolean,
    val extraThresholdPrice: BigDecimal?,
    /** Hidden sale pages cannot be added to favourites. */
    val isFavoriteHidden: Boolean,
    val hasSku: Boolean,
    val showStock: Boolean,
    val stockQty: Int,
    val isPointsPay: Boolean,
    pointsPayPairs: List<PointsPayPairs>?,
    /** Whether the member books a pickup date. */
    val hasBookingDate: Boolean,
    /** The days needed before the first bookable date (0: tomorrow). */
    val bookingIndex: Int,
    val bookingStartDate: TorlanixDate?,
    val bookingEndDate: TorlanixDate?,
    val locationId: Int,
    cartons: List<SKUPropertySet>?,
    val reviewPreview: SalePageReviewPreview,
) {
    val images: List<SalePageImage> = images.orEmpty()

    val title: String = title.orEmpty()

    val pointsPayPairs: List<PointsPayPairs> = pointsPayPairs.orEmpty()

    /** The SKUs, whose carton quantities the partial pickup note shows. */
    val cartons: List<SKUPropertySet> = cartons.orEmpty()

    /** Whether the SKUs have different prices, so a price range shows instead of one price. */
    val hasPriceRange: Boolean
        get() = priceMin != null && priceMax != null && priceMin.compareTo(priceMax) != 0

    /** 0: the shipping notes of the first major show (the sale page data has no setting that hides them). */
    val shippingHideCode: Int
        get() = 0
}
