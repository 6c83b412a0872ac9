/*
 * Gson binds one entry of the material list. Every field is nullable, so an absent key leaves
 * null, and some JSON keys differ from the property names, such as imageUrlMobile for imageUrl.
 */
package app.pelsavia

import com.google.gson.annotations.SerializedName

data class PelsaViaItem(
    @SerializedName("itemKey")
    val itemKey: String?,
    @SerializedName("imageUrlMobile")
    val imageUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("linkUrl")
    val linkUrl: String?,
    @SerializedName("adsCloseType")
    val adsCloseType: String?,
    @SerializedName("countdownSeconds")
    val countdownSeconds: Int?,
    @SerializedName("mobileImageInfo")
    val imageInfo: ImageInfo?,
    @SerializedName("updateTimestamp")
    val updateTimestamp: String?,
    @SerializedName("displayFrequencyPerDay")
    val displayFrequencyPerDay: Int?
)
