package renvetro

import common.BoundListener

/**
 * The tap target of a delivery option row on the other delivery options page: its [listener] is
 * bound to that page, whose option list DispatchingClickListener updates when the row is tapped.
 */
class PromotionSalePageWrapper(val listener: BoundListener)
