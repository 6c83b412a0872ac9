/*
 * Supplies the two-argument callback that LoginMainRepository hands to ResultCallbackFlow together
 * with the login-button visibility query result.
 */
package auth

import com.torlanix.data.model.login.LoginButtonVisibilityData
import com.torlanix.graphql.api.remoteConfig.Android_remoteConfig_loginButtonVisibilityQuery

object EmptyVisibilityTransform :
    Function2<List<*>, Android_remoteConfig_loginButtonVisibilityQuery.Data?, Unit> {
    /**
     * Reads neither argument and returns Unit whatever they hold.
     */
    override fun invoke(
        resolvedValues: List<*>,
        upstream: Android_remoteConfig_loginButtonVisibilityQuery.Data?
    ) {
        // The default value is built but not passed on.
        LoginButtonVisibilityData(false, false)
    }
}
