package com.torlanix.data.model.px

/**
 * Result of asking for the store that can deliver to the member's location.
 */
enum class AvailableLocationReturnCode {

    Success,
    SuccessWithStoreChanged,
    NoDeliveryStore,
    Failed,
    Unknown;
}
