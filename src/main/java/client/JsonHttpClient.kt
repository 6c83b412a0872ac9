package client

import android.net.Uri
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts JSON bodies over HTTP and turns each answer's body into a value with the caller's parser. */
class JsonHttpClient(private val okHttpClient: OkHttpClient = OkHttpClient()) {

    /** Posts [json] to [uri] with [headers] (blocking) and returns [parser]'s reading of the answer's body. */
    fun <T> postJson(uri: Uri, headers: Map<String, String>, json: String, parser: (String) -> T): T {
        val builder = Request.Builder().url(uri.toString())
        for ((name, value) in headers) {
            builder.header(name, value)
        }
        val request = builder.post(json.toRequestBody(JSON_TYPE.toMediaType())).build()
        okHttpClient.newCall(request).execute().use { response ->
            return parser(response.body?.string().orEmpty())
        }
    }

    private companion object {
        const val JSON_TYPE = "application/json; charset=utf-8"
    }
}
