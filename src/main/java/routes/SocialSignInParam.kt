package routes

import android.os.Bundle
import app.route.InfoBuilder

/**
 * Route option with the arguments of the social sign-in register screen: the verify flow it continues.
 */
class SocialSignInParam(private val verifyType: String) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.putBundle(Bundle().apply {
            putString("verifyType", verifyType)
        })
    }
}
