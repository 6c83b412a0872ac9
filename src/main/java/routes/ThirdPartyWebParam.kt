package routes

import android.os.Bundle
import app.route.InfoBuilder

/**
 * Route option with the arguments of the third-party login web page: the page to open.
 */
class ThirdPartyWebParam(private val url: String) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.putBundle(Bundle().apply {
            putString("com.torlanix.extra.url", url)
        })
    }
}
