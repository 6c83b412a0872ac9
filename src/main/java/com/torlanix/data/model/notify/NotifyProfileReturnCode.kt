package com.torlanix.data.model.notify

import com.google.gson.annotations.SerializedName

/**
 * Answer of the notification profile API: return code and the member's notification switches.
 */
class NotifyProfileReturnCode {
    @SerializedName("ReturnCode")
    var returnCode: String? = null

    @SerializedName("Data")
    var data: ArrayList<NotifyProfile>? = null
}
