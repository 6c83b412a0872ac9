package register

import android.os.Bundle
import route.args.BundleArgs

/**
 * Arguments of the register screen that follows a phone verification: the verified phone number
 * and its country, and how the login was started.
 */
data class RegisterArgs(
    val countryCode: String,
    val regionId: Int,
    val phoneNumber: String,
    val isRegisterFlow: Boolean,
    val isOpenLogin: Boolean,
) : BundleArgs {
    override fun toBundle(): Bundle = Bundle().apply {
        putString("countryCode", countryCode)
        putInt("regionId", regionId)
        putString("phoneNumber", phoneNumber)
        putBoolean("isRegisterFlow", isRegisterFlow)
        putBoolean("isOpenLogin", isOpenLogin)
    }
}
