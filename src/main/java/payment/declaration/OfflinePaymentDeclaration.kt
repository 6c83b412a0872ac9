package payment.declaration

import com.google.gson.annotations.SerializedName

/**
 * The web API's answer with the shop's custom offline payment declaration: its result code and
 * the sections the declaration page lists.
 */
data class OfflinePaymentDeclaration(
    @SerializedName("ReturnCode") val returnCode: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Data") val data: List<Section>?,
) {

    /** One section of the declaration: a title with a text or a picture; highlighted ones stand out. */
    data class Section(
        @SerializedName("Title") val title: String?,
        @SerializedName("Content") val content: String?,
        @SerializedName("ImageUrl") val imageUrl: String?,
        @SerializedName("IsHighlight") val isHighlight: Boolean?,
    )
}
