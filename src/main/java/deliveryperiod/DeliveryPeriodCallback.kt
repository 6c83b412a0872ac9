package deliveryperiod

import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList

/** Told the delivery period the member picked for a regular-order line. */
fun interface DeliveryPeriodCallback {
    fun onDeliveryPeriodSelected(period: DeliveryPeriodList)
}
