package selector

/**
 * One row of the shopping cart's coupon selector: a coupon that can be picked (one at a time), a
 * coupon that can be checked (several at once), or an option (one at a time).
 */
sealed class CouponWrapper {

    /** A coupon picked on its own; [id] is the coupon id. */
    data class CouponSectionItem(val id: Long, var isSelected: Boolean) : CouponWrapper()

    /** A coupon checked together with others; [id] is the coupon id. */
    data class CouponCheckableItem(val id: Long, var isChecked: Boolean) : CouponWrapper()

    /** An option picked on its own; [id] is the option id. */
    data class CouponOptionItem(val id: Long, var isSelected: Boolean) : CouponWrapper()
}
