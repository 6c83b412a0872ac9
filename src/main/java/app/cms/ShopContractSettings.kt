package app.cms

import android.content.Context
import android.content.SharedPreferences

/**
 * The shop's contract state from the welcome page: whether the shop and its business are enabled.
 * Stored in SharedPreferences; both are true until the server says otherwise.
 */
class ShopContractSettings private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE)

    var isShopEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.shopapp.isshopenabled", true)
        set(value) = prefs.edit().putBoolean("com.torlanix.shopapp.isshopenabled", value).apply()

    var isBusinessEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.shopapp.isbusinessenabled", true)
        set(value) = prefs.edit().putBoolean("com.torlanix.shopapp.isbusinessenabled", value).apply()

    /** Whether the shop's member levels are CRM tiers, as the welcome page stored it. */
    val isCrmEnabled: Boolean
        get() = prefs.getBoolean("com.torlanix.shopapp.iscrmenabled", false)

    companion object {
        @Volatile
        private var instance: ShopContractSettings? = null

        @JvmStatic
        fun getInstance(context: Context): ShopContractSettings =
            instance ?: synchronized(this) {
                instance ?: ShopContractSettings(context.applicationContext ?: context).also { instance = it }
            }
    }
}
