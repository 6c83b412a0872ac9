package com.torlanix.px.telrinex

/**
 * Delivery status of the member's active retail-store (TelriNex) order, as the status API names
 * it; a name the app does not know is Unknown.
 */
enum class TelriNexStatus(val value: String) {
    WaitingToShipping("WaitingToShipping"),
    ConfirmedToShipping("ConfirmedToShipping"),
    ShippingProcessing("ShippingProcessing"),
    StaffPickupFinish("StaffPickupFinish"),
    WaitingToCourierPickup("WaitingToCourierPickup"),
    Couriering("Couriering"),
    CourierFinish("CourierFinish"),
    Cancel("Cancel"),
    CourierOverdue("CourierOverdue"),
    CancelRequesting("CancelRequesting"),
    CourierFail("CourierFail"),
    Unknown("")
}
