package navigation

import android.os.Bundle
import route.args.BundleArgs

/**
 * Arguments of the forced password reset screen: the phone number whose password must be reset, its
 * country, and the shop (app) id.
 */
data class ForceResetArgs(
    val countryCode: String,
    val countryId: Int,
    val phoneNumber: String,
    val appId: Int,
) : BundleArgs {
    override fun toBundle(): Bundle = Bundle().apply {
        putString("countryCode", countryCode)
        putInt("countryId", countryId)
        putString("phoneNumber", phoneNumber)
        putInt("appId", appId)
    }
}
