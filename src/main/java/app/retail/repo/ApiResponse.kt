package app.retail.repo

import com.google.gson.annotations.SerializedName

/** The plain answer of an address book request: its return code and the server's message. */
data class ApiResponse(
    @SerializedName("ReturnCode") val code: String = "",
    @SerializedName("Message") val message: String = "",
)
