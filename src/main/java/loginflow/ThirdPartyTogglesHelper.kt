package loginflow

import app.api.LoginApiHolder
import app.cms.AppConfig
import com.torlanix.data.model.login.LoginReturnCode
import loginevent.LoginEventBuilder

/**
 * Repository of the third-party (the shop's own identity provider) login: logs the member in with
 * the token that provider issued, sending where the login started from.
 */
class ThirdPartyTogglesHelper {

    /**
     * Exchanges the access token the provider's login page gave for the shop's login token; null
     * when the call gives no body.
     */
    suspend fun thirdPartyLogin(accessToken: String): ThirdPartyLoginTokenResult? {
        return LoginApiHolder.loginApiService.getThirdpartyLoginToken(
            accessToken,
            AppConfig.getShopId(),
        ).body()
    }

    /** The login answer, or null when the call gives no body. */
    suspend fun loginWithToken(token: String, loginEventBuilder: LoginEventBuilder?): LoginReturnCode? {
        return LoginApiHolder.loginApiService.loginThirdpartyMember(
            token,
            AppConfig.getShopId(),
            "AndroidApp",
            "Mobile",
            AppConfig.getVersionName(),
            loginEventBuilder?.getChannelId(),
            loginEventBuilder?.getSourceId(),
            loginEventBuilder?.getTrackingTag(),
            loginEventBuilder?.getReferrer(),
        ).body()
    }
}
