package shop

import android.content.Context
import app.cms.AppConfig

/**
 * The shop a login screen is for: its id, the screen's context and the shop's country.
 */
class ShopInfo(val shopId: Int, val context: Context) {
    /** The shop's region code (e.g. TW), which sets the phone numbers it accepts. */
    val countryCode: String
        get() = AppConfig.countryCode()
}
