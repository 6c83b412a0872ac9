package com.torlanix.data.model.php

/**
 * A coupon's own settings and the member's state on it: kind, counts, use period, serial numbers.
 */
class PhpCouponElement {
    var user_coupon_id: Long = 0L
    var name: String? = null
    var description: String? = null
    var remark: String? = null
    var store: String? = null
    var kind: String = ""
    var type: String? = null
    var isEnabled: Boolean = false
    var count_limit: Int = 0
    var usage_limit: Int = 0
    var user_usage_status: Boolean = false
    var user_take_status: Boolean = false
    var use_start_date: String = ""
    var use_end_date: String = ""
    var use_duration: Int = 0
    var useAfterDayIncluded: Int = 0
    var useRangeDisplayType: UseRangeDisplayType? = null
    var serial_number_origin_type: String = ""
    var serial_number_limit: Int = 0
    var serial_number_barcode_type: String = ""
    var serial_number1: String? = null
    var serial_number2: String? = null
    var serial_number3: String? = null
    var family_famiport_button_name: String? = null

    /**
     * How the use period is shown: between the coupon's start and end dates, a number of days from
     * now, or a number of days starting some days after taking it.
     */
    enum class UseRangeDisplayType {
        ByCouponStartEndDate,
        ByDurationDateNow,
        ByDurationDateNotNow
    }
}
