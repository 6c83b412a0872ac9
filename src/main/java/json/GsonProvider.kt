package json

import app.api3.ApiUrls
import com.google.gson.Gson

/**
 * The app's one configured Gson (the TorlanixDate and promotion-enum adapters of [ApiUrls]), for
 * JSON that is stored or re-read outside the API layer.
 */
object GsonProvider {

    @JvmStatic
    val gson: Gson
        get() = ApiUrls.gson
}
