package app.retail.repo

import com.google.gson.annotations.SerializedName

/** The member's delivery address book as the web API returns it: return code, message and entries. */
data class AddressBookListResponse(
    @SerializedName("ReturnCode") val code: String = "",
    @SerializedName("Message") val message: String = "",
    @SerializedName("Data") val data: List<Entry>? = null,
) {
    /** One saved address: its id, the address text and when it was last used (epoch milliseconds). */
    data class Entry(
        @SerializedName("Id") val id: Int = 0,
        @SerializedName("Address") val address: String = "",
        @SerializedName("UpdatedDateTime") val updatedDateTime: Long? = null,
    )
}
