package cart

import app.util2.CartItemData
import com.torlanix.data.model.shoppingcart.v4.SalePageGiftList
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import java.math.BigDecimal

/**
 * A sale page row of the shopping cart list. Each kind of row gives its own item type, which the
 * list uses to pick the row's view; [id] is the e-coupon slave id selected for the cart and
 * [marginPx] the space kept above the row.
 */
abstract class CartItem(
    val salePage: SalePageList,
    val id: Long,
    private val marginPx: Int,
    val isChecked: Boolean = false,
) : CartItemData {
    /** Whether the row is selected for checkout; by default, whether it came checked. */
    open val isSelected: Boolean = isChecked

    /** The sale page's promotions when the row was made. */
    open val promotionList: List<SalePagePromotionList>? = salePage.promotionList

    /** The sale page's gifts when the row was made. */
    open val salePageGiftList: List<SalePageGiftList>? = salePage.salePageGiftList

    /** The row's quantity; it starts as the sale page's. */
    var quantity: Int = salePage.qty

    /** Whether the sale page is a reward of a promotion the cart reached. */
    var isReward: Boolean = false

    /** Whether the sale page is on a promotion only the app offers. */
    var isAppOnlyPromotionProduct: Boolean = false

    /** The quantity the row had before the member changed it. */
    var previousQuantity: Int = quantity

    private var deliveryPeriod: SelectedDeliveryPeriod? = null

    open fun getDeliveryPeriod(): SelectedDeliveryPeriod? = deliveryPeriod

    open fun setDeliveryPeriod(deliveryPeriod: SelectedDeliveryPeriod) {
        this.deliveryPeriod = deliveryPeriod
    }

    /** Sets the row's quantity. */
    open fun updateQty(qty: Int) {
        this.quantity = qty
    }

    /** The row's quantity. */
    fun getQty(): Int = quantity

    /** The most of the SKU the row may hold. */
    val maxQuantity: Int
        get() = salePage.maxQty

    /** Puts back [qty], the quantity the row had before a change the server did not take. */
    fun restoreQty(qty: Int) {
        quantity = qty
    }

    fun getSalePageId(): Int = salePage.salePageId.toInt()

    fun getSkuId(): Int = salePage.saleProductSKUId

    fun getGroupSeq(): Int = salePage.salePageGroupSeq

    fun getTitle(): String? = salePage.title

    /** The sale page's category, as analytics reports it; a cart line carries none. */
    val itemCategory: String? = null

    /** Whether the row is bought with points (a points-pay pair); [getPointsPayId] is then its id, else 0. */
    fun isPointsPay(): Boolean = salePage.isPointsPayPair

    fun getPointsPayId(): Int = salePage.pointsPayPair?.pointsPayId ?: 0

    /** [isPointsPay], under the name the cart line reads. */
    val isPointsPay: Boolean
        @JvmName("isPointsPayValue") get() = isPointsPay()

    /** The points one of the row takes, and the price paid beside them. */
    fun points(): Int = salePage.pointsPayPair?.pairsPoints ?: 0

    fun pointPrice(): BigDecimal? = salePage.pointsPayPair?.pairsPrice

    /** What the row costs, after its promotions. */
    fun paymentAmount(): BigDecimal? = salePage.totalPayment

    fun discountAmount(): BigDecimal? = salePage.discountAmount

    fun imageUrl(): String? = salePage.picUrl

    fun title(): String? = salePage.title

    fun skuName(): String? = salePage.skuPropertyDisplay

    fun quantity(): Int = quantity

    fun maxQuantity(): Int = maxQuantity

    fun promotionList(): List<SalePagePromotionList>? = promotionList

    fun giftList(): List<SalePageGiftList>? = salePageGiftList

    fun selectedDeliveryPeriod(): SelectedDeliveryPeriod? = getDeliveryPeriod()

    /** Whether the cart uses a promo code. */
    var usePromoCode: Boolean = false

    /** Whether the cart can take e-coupons. */
    var isCyteRoEnabled: Boolean = false

    /** The e-coupon selected for the cart: [id]; 0 when none. */
    val selectedCyteRoId: Long
        get() = id

    /** [isReward], under the name the cart line reads. */
    val isRewardPointsPromotion: Boolean
        get() = isReward

    /** True when the row is on a promotion only the app offers, else null (the sale page's flag then counts). */
    val appOnlyPromotionFlag: Boolean?
        get() = if (isAppOnlyPromotionProduct) true else null

    /** The kind of row, which picks the row's view. */
    abstract fun getItemType(): Int

    override fun getViewType(): Int = getItemType()

    override fun getMarginPx(): Int = marginPx
}
