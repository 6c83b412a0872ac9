package deliverynotice

import java.math.BigDecimal

/**
 * One product the member asked to be told about when it is back in stock: the sale page
 * ([productId]) with what its row shows and what its tracking events carry.
 */
data class BackInStockProduct(
    val productId: Int,
    val name: String,
    val price: BigDecimal,
    /** The shop the sale page belongs to. */
    val shopSrn: Int,
    /** The product's category name; the subscription list does not carry it, so it may be null. */
    val category: String?,
    /** The chosen variant (SKU) name. */
    val variant: String?,
    /** The sale page's kind (a SalePageKindDef name); a hidden page is opened by [hiddenSalePageCode]. */
    val salePageKind: String?,
    val hiddenSalePageCode: String,
    val imageUrl: String?,
    val isSoldOut: Boolean,
)
