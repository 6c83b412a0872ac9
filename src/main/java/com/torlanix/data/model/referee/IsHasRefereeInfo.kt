package com.torlanix.data.model.referee

import com.google.gson.annotations.SerializedName

/**
 * Answer of the API that tells whether the member has set a referee (API0001 when set).
 */
data class IsHasRefereeInfo(@SerializedName("ReturnCode") val returnCode: String? = null)
