package phoneverify

import androidx.fragment.app.Fragment
import app.R
import app.cms.AppConfig
import com.torlanix.nineyirouter.RouteMeta
import routes.phoneVerifyRoute
import routing.AppRouter

/**
 * Asks for a verify code for the number typed into [phoneVerify]'s input: an empty number shows an
 * error on the input, any other opens the phone verify (checksum) screen for it with [verifyType].
 * [routeOptions] is applied to the route first, so the screen opens where the host's login screens
 * open.
 */
class PhoneNumberVerifyPresenter(
    private val host: Fragment,
    private val phoneVerify: PhoneVerifyController,
    private val verifyType: String,
    private val routeOptions: (RouteMeta) -> Unit,
) {

    fun requestVerifyCode() {
        val input = phoneVerify.input
        val phoneNumber = input?.phoneNumber.orEmpty().trim()
        val shopInfo = phoneVerify.shopInfo
        if (phoneNumber.isEmpty()) {
            input?.showError(shopInfo.context.getString(R.string.login_phone_number_required))
            return
        }
        val routeMeta = AppRouter.phoneVerifyRoute(
            shopInfo.countryCode,
            shopInfo.shopId,
            phoneNumber,
            verifyType,
            false,
            true,
            "",
            AppConfig.isAntiFraudEnabled
        )
        routeOptions(routeMeta)
        routeMeta.navigate(host.activity, null)
    }
}
