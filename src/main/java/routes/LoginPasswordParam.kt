package routes

import android.os.Bundle
import app.route.InfoBuilder

/**
 * Route option with the arguments of the password login screen: the phone number the password is for.
 */
class LoginPasswordParam(private val countryCode: String, private val countryId: Int, private val mobilePhone: String) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.putBundle(Bundle().apply {
            putString("countryCode", countryCode)
            putInt("countryId", countryId)
            putString("mobilePhone", mobilePhone)
        })
    }
}
