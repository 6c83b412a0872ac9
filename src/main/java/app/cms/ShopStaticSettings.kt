package app.cms

import android.content.Context
import android.content.SharedPreferences

/**
 * The shop's login settings from the welcome page: the SSO flag and whether login goes through a
 * third party. Stored in SharedPreferences; both are off until the server turns them on.
 */
class ShopStaticSettings private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.shopapp.ShopStaticSettings", Context.MODE_PRIVATE)

    var isSsoFlagEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.shopapp.isssoflagenabled", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.shopapp.isssoflagenabled", value).apply()

    var isThirdPartyBasedAuthEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.shopapp.isthirdpartybasedauthenabled", false)
        set(value) = prefs.edit().putBoolean("com.torlanix.shopapp.isthirdpartybasedauthenabled", value).apply()

    companion object {
        @Volatile
        private var instance: ShopStaticSettings? = null

        @JvmStatic
        fun getInstance(context: Context): ShopStaticSettings =
            instance ?: synchronized(this) {
                instance ?: ShopStaticSettings(context.applicationContext ?: context).also { instance = it }
            }
    }
}
