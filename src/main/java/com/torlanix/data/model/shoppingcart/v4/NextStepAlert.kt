package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName

/**
 * The popup the cart asks to show before its next step: whether to show it, its message and its
 * two buttons.
 */
data class NextStepAlert(
    @SerializedName("IsShowPopup") val isShowPopup: Boolean?,
    @SerializedName("Message") val message: String?,
    @SerializedName("LeftButton") val leftButton: Button?,
    @SerializedName("RightButton") val rightButton: Button?
) {

    /** A button of the popup: its title, the action type and the action's path. */
    data class Button(
        @SerializedName("Name") val name: String?,
        @SerializedName("Type") val type: String?,
        @SerializedName("Path") val path: String?
    )
}
