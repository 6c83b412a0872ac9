package routes

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import routing.AppRouter
import veltero.VelteRo

/**
 * The route to the phone verify (checksum) screen of the login flow for [phoneNumber], with the
 * verify flow's type and what comes after the code is checked.
 */
fun AppRouter.phoneVerifyRoute(
    countryCode: String,
    regionId: Int,
    phoneNumber: String,
    flowTypeForPassword: String,
    isNeedPassword: Boolean,
    isRegisterFlow: Boolean,
    token: String,
    isAntiFraud: Boolean,
): RouteMeta {
    val args = Bundle().apply {
        putString("countryCode", countryCode)
        putInt("regionId", regionId)
        putString("phoneNumber", phoneNumber)
        putString("flowTypeForPassword", flowTypeForPassword)
        putBoolean("isNeedPassword", isNeedPassword)
        putBoolean("isRegisterFlow", isRegisterFlow)
        putString("token", token)
        putBoolean("isAntiFraud", isAntiFraud)
    }
    return VelteRo.instance.createRouteMeta("com.torlanix.base.router.args.LoginChecksumFragment").withInfo {
        putBundle(args)
    }
}

/**
 * The phone verify route of a password flow that the member starts from the password screen (no
 * anti-fraud check).
 */
fun AppRouter.openPhoneVerify(
    countryCode: String,
    regionId: Int,
    phoneNumber: String,
    flowTypeForPassword: String,
    isNeedPassword: Boolean,
    isRegisterFlow: Boolean,
    token: String,
): RouteMeta = phoneVerifyRoute(countryCode, regionId, phoneNumber, flowTypeForPassword, isNeedPassword, isRegisterFlow, token, false)
