package com.torlanix.data.model.notify

import com.google.gson.annotations.SerializedName

/**
 * One notification switch of the member's profile: its notify type and whether it is on.
 */
class NotifyProfile {
    @SerializedName("Type")
    var type: String? = null

    @SerializedName("SwitchValue")
    var switchValue: Boolean = false
}
