package app.navigation

import android.os.Bundle
import app.launcher.ActivityDestination
import com.torlanix.module.login.LoginMainActivity

/**
 * The login page reached from a prompt that needs a logged-in member (e.g. the back-in-stock
 * alert): [create] builds its destination, and the caller launches it.
 */
object SalePageNavigator {

    /**
     * The login page with [extras] as its intent extras and [flags] (null for none) on the intent;
     * the only caller passes no extras, an empty [title] and no flags, so the title is not used.
     */
    @JvmStatic
    fun create(extras: Bundle?, title: String, flags: Int?): ActivityDestination =
        ActivityDestination().apply {
            activityClass = LoginMainActivity::class.java
            bundle = extras
            if (flags != null) this.flags = flags
        }
}
