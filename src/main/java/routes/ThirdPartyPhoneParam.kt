package routes

import android.os.Bundle
import app.route.InfoBuilder

/**
 * Route option with the arguments of the third-party login's phone verify screen: the third-party token to bind.
 */
class ThirdPartyPhoneParam(private val token: String) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.putBundle(Bundle().apply {
            putString("token", token)
        })
    }
}
