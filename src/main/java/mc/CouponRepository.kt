package mc

import android.os.Bundle
import app.route.InfoBuilder

/**
 * The third-party login web page's arguments on its route: the page to open ([url], none to ask
 * the shop for its provider's login page) and whether the provider's app toggle check is skipped.
 */
class CouponRepository(private val url: String?, private val skipToggleCheck: Boolean) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.putBundle(Bundle().apply {
            putString("com.torlanix.extra.url", url)
            putBoolean("skipToggleCheck", skipToggleCheck)
        })
    }
}
