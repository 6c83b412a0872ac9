package toggles

import android.content.Context
import app.cms.ShopStaticSettings
import com.torlanix.graphql.api.login.Android_thirdPartyTogglesQuery
import io.reactivex.functions.Function

/**
 * Reads the shop's third-party login toggles: mode 0 maps the answer (the third-party based
 * login switch is kept in the shop's settings) to whether the provider's app signs the member in;
 * mode 1 maps a failed query to no.
 */
class ToggleResultMapper(private val context: Context, private val mode: Int) : Function<Any, Boolean> {
    override fun apply(answer: Any): Boolean {
        if (mode != 0) return false
        val toggles = (answer as Android_thirdPartyTogglesQuery.Data).login?.thirdPartyToggles
        ShopStaticSettings.getInstance(context).isThirdPartyBasedAuthEnabled = toggles?.isThirdPartyBasedAuthEnabled ?: false
        return toggles?.isThirdPartyAppSSOEnabled ?: false
    }
}
