package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The retail store the cart is bound to: the store, the delivery address, how it ships, and when
 * it can next deliver.
 */
data class RetailStoreShippingInfo(
    @SerializedName("LocationId") val locationId: String?,
    @SerializedName("LocationName") val locationName: String?,
    @SerializedName("DeliveryAddress") val deliveryAddress: String?,
    @SerializedName("DeliveryFullAddress") val deliveryFullAddress: String?,
    @SerializedName("ShippingProfileType") val shippingProfileType: String?,
    @SerializedName("IsEnableRetailStore") val isEnableRetailStore: Boolean?,
    @SerializedName("NearestAvailableTimeMessage") val nearestAvailableTimeMessage: String?,
    @SerializedName("IsRetailStoreEditable") val isRetailStoreEditable: Boolean?
)
