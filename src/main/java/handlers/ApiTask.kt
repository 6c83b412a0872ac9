package handlers

import app.retail.repo.ApiResponse
import client.OpenChatApiClient
import com.facebook.AccessToken

/**
 * A request to the open chat API, made through [apiClient] with the member's access token by an
 * [ApiCall].
 */
class ApiTask(val apiClient: OpenChatApiClient) {

    /** The request itself: sends it with [token] and returns the parsed answer. */
    interface ApiCall {
        fun execute(token: AccessToken): ApiResponse
    }
}
