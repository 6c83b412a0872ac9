package shipping.radio

import app.outfit.DisplayShippingTypeWrapper
import app.settings.AppSettings
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType
import shipping.ShippingType
import java.math.BigDecimal

/**
 * What a row of the checkout page's shipping type list shows ([view]): the type's radio, name (or
 * store link), recommend tag, other-options link, fee and promotions.
 */
class ShippingRadioPresenter(private val view: ShippingRadioView) {

    private var position = 0

    fun setPosition(position: Int) {
        this.position = position
    }

    /** The store the member picked for retail store pickup; empty when none is. */
    val pickupLocationName: String
        get() = AppSettings.getInstance(view.context).getRetailStoreName().orEmpty()

    fun bind(
        wrapper: DisplayShippingTypeWrapper,
        shopShippingTypeDisplaySettingDetailList: List<ShopShippingTypeDisplaySettingDetail>?,
    ) {
        val type = wrapper.displayShippingType
        val selected = wrapper.isSelected
        view.setRadioCheckState(selected)
        when (val shippingType = ShippingType.from(type.shippingProfileTypeDef) ?: ShippingType.Home) {
            ShippingType.LocationPickup -> view.setupStorePickup(type.name, selected, StoreListType.LocationPickup)
            ShippingType.RetailStorePickup -> view.setRetailStorePickupDisplayName(selected)
            ShippingType.RetailStoreDelivery -> view.setRetailStoreDeliveryDisplayName(selected)
            else -> view.setupProfileDisplay(type.name, selected, shippingType)
        }
        view.setRecommendTag(type.isRecommand)
        view.setOtherOption((type.deliveryTypeList?.size ?: 0) > 1)
        // A fee above the total fee is the fee before the shipping promotion: both show.
        val totalFee = type.totalFee ?: BigDecimal.ZERO
        val fee = type.fee
        if (fee != null && fee > totalFee) {
            view.setFeeWithOriginal(selected, totalFee, fee)
        } else {
            view.setTotalFeeText(selected, totalFee)
        }
        type.payShippingPromotionList?.forEach { view.addPayShippingPromotion(it) }
        shopShippingTypeDisplaySettingDetailList?.forEach { setting ->
            val lines = setting.displayText.orEmpty()
            if (lines.isNotEmpty()) {
                view.addPromoteTag(lines[0], setting.colorCode.orEmpty(), lines.getOrElse(1) { "" })
            }
        }
    }
}
