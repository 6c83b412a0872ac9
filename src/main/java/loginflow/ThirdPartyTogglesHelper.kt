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
