package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/**
 * The shop's referee setting: whether choosing a referee needs a login and whether the employee
 * column shows.
 */
data class LocationRefereeSetting(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("IsRequireLogin") val isRequireLogin: Boolean = false,
    @SerializedName("IsEmployeeColumnVisible") val isEmployeeColumnVisible: Boolean = false
)
