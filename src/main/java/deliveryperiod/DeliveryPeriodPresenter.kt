package deliveryperiod

import cart.item.SalePageDeliveryItem
import cartdata.ShoppingCartDataManager

/**
 * The delivery periods of a regular-order cart [item], shown by its view; [cartRepository] is the
 * cart the line belongs to and [callback] is told a period picked.
 */
class DeliveryPeriodPresenter(
    private val cartRepository: ShoppingCartDataManager,
    val item: SalePageDeliveryItem,
    private val callback: DeliveryPeriodCallback,
) {
    private lateinit var view: DeliveryPeriodViewImpl

    fun setView(view: DeliveryPeriodViewImpl) {
        this.view = view
    }

    fun getView(): DeliveryPeriodViewImpl = view
}
