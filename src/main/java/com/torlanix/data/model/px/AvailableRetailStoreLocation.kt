package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * Answer of the API that finds the retail store delivering to the member's location.
 */
data class AvailableRetailStoreLocation(
    @SerializedName("ReturnCode") val returnCode: AvailableLocationReturnCode? = null
)
