package client

import android.net.Uri
import app.retail.repo.ApiResponse
import com.facebook.AccessToken
import com.google.gson.Gson

/** The open chat API at [baseUri], called through [httpClient]. */
class OpenChatApiClient(val baseUri: Uri, val httpClient: JsonHttpClient) {

    companion object {
        /** The headers of an authorized request: the bearer [token]. */
        @JvmStatic
        fun buildRequestHeaders(token: AccessToken): Map<String, String> =
            mapOf("Authorization" to "Bearer " + token.token)

        /** Reads an answer body (JSON) as an [ApiResponse]. */
        @JvmField
        val responseParser: (String) -> ApiResponse = { body ->
            Gson().fromJson(body, ApiResponse::class.java) ?: ApiResponse()
        }
    }
}
