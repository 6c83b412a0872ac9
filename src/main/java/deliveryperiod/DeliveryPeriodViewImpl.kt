package deliveryperiod

import android.view.View
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList

/** The delivery period part of a regular-order cart line ([layout]), run by [presenter]. */
class DeliveryPeriodViewImpl(
    private val presenter: DeliveryPeriodPresenter,
    private val layout: View,
) {
    /** The periods the line can be delivered in, and the one selected (null when none). */
    private var periods: List<DeliveryPeriodList>? = null
    private var selected: DeliveryPeriodList? = null

    fun setDeliveryPeriods(periods: List<DeliveryPeriodList>?) {
        this.periods = periods
    }

    fun setSelectedDeliveryPeriod(period: DeliveryPeriodList?) {
        selected = period
    }
}
