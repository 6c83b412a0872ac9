/*
 * Fetches login data for one shop. It sends Facebook, LINE and third-party tokens to the login
 * API, along with the shop id, fixed client labels, the app version and optional tracking values.
 * It also reads shop sign-in info, LINE channel info and member register status. Button visibility
 * comes from remote config as a Flow. The suspend calls return a nullable body or unwrapped
 * result.
 */
package auth

import app.api.BffClients
import app.api.LoginApiHolder
import app.cdn.CdnResponseWrapper
import app.cms.AppConfig
import app.coroutines.toFlow
import app.graphql.ResultCallbackFlow
import loginevent.LoginEventBuilder
import captcha.CaptchaManager
import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.unwrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * shopId goes into every request below, and versionName goes into the three login calls.
 */
class LoginMainRepository(
    private val shopId: Int,
    private val versionName: String,
    private val recaptchaClient: CaptchaManager
) {
    /**
     * When no builder is given, all four tracking values are null. ?.body() gives null when the
     * call itself returns null.
     */
    suspend fun facebookLogin(token: String, loginEventBuilder: LoginEventBuilder?): LoginReturnCode? {
        return LoginApiHolder.loginApiService.loginFacebookMember(
            token,
            shopId,
            "AndroidApp",
            "Mobile",
            versionName,
            loginEventBuilder?.getChannelId(),
            loginEventBuilder?.getSourceId(),
            loginEventBuilder?.getTrackingTag(),
            loginEventBuilder?.getReferrer(),
        )?.body()
    }

    /**
     * Takes the same arguments as Facebook login plus the fixed tag AppLineLogin, and passes the
     * response through unwrap instead of body().
     */
    suspend fun lineLogin(token: String, loginEventBuilder: LoginEventBuilder?): LoginReturnResult? {
        return LoginApiHolder.loginApiService.loginLineMember(
            token,
            shopId,
            "AndroidApp",
            "Mobile",
            versionName,
            "AppLineLogin",
            loginEventBuilder?.getChannelId(),
            loginEventBuilder?.getSourceId(),
            loginEventBuilder?.getTrackingTag(),
            loginEventBuilder?.getReferrer(),
        ).unwrap()
    }

    suspend fun thirdPartyLogin(token: String, loginEventBuilder: LoginEventBuilder?): LoginReturnCode? {
        return LoginApiHolder.loginApiService.loginThirdpartyMember(
            token,
            shopId,
            "AndroidApp",
            "Mobile",
            versionName,
            loginEventBuilder?.getChannelId(),
            loginEventBuilder?.getSourceId(),
            loginEventBuilder?.getTrackingTag(),
            loginEventBuilder?.getReferrer(),
        )?.body()
    }

    /** The shop's own sign-in service: its page and the text of its button. */
    suspend fun getShopThirdpartyAuthInfo(): ThirdPartyAuthInfoRoot? = withContext(Dispatchers.IO) {
        // blockingFirst waits for the first emission, so it runs on the IO dispatcher to keep the
        // caller's thread free.
        TorlaNixApiClient.client.webApiService.getShopThirdpartyAuthInfo(shopId, "Mobile").blockingFirst()
    }

    suspend fun getLineOaChannelInfo(): LoginLineInfo? {
        return LoginApiHolder.loginApiService.getLineOAChannelInfo(
            shopId
        ).unwrap()
    }

    /**
     * Picks the persisted-query or plain BFF client by the app flag and runs the query on IO with
     * buffering. It then maps every emitted result to a pair of button flags.
     */
    fun getLoginButtonVisibility(): Flow<LoginButtonVisibilityData?> {
        val query = Android_remoteConfig_loginButtonVisibilityQuery(shopId)
        val result = if (AppConfig.applicationHolder.isBffPersistedQueryEnabled) {
            BffClients.bffPersistedQueryClient.query(query)
                .toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        } else {
            BffClients.bffClient.query(query)
                .toFlow()
                .flowOn(Dispatchers.IO)
                .buffer()
        }
        // A missing level anywhere in the path makes that flag false. For example, a null result
        // or null remoteConfig yields (false, false).
        return ResultCallbackFlow(CdnResponseWrapper.unwrap(result), EmptyVisibilityTransform)
            .map {
                val loginDisplayConfig = it?.remoteConfig?.asAndroidRemoteConfig?.loginDisplayConfig
                LoginButtonVisibilityData(
                   loginDisplayConfig?.isEnableFaceBookLogin ?: false,
                    loginDisplayConfig?.isEnableLineLogin ?: false
                )
            }
    }

    /**
     * phone is passed before account, the reverse of this method's own parameter order.
     */
    suspend fun getMemberRegisterStatus(account: String, phone: String): LoginReturnResult? {
        return LoginApiHolder.loginApiService.getMemberRegisterStatus(
            shopId,
            phone,
            account
        ).unwrap()
    }
}
