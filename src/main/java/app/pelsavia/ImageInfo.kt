/*
 * Gson binds width and height, and each is null when its key is absent.
 */
package app.pelsavia

import com.google.gson.annotations.SerializedName

data class ImageInfo(
    @SerializedName("width")
    val width: Int?,
    @SerializedName("height")
    val height: Int?
)
