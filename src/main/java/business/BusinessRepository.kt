package business

import android.content.Context
import app.cms.AppConfig

/**
 * The business (product tag) the shop's category lists are limited to, from the app's settings
 * (setting `businessTagId`); one instance for the app.
 */
class BusinessRepository private constructor(@Suppress("UNUSED_PARAMETER") context: Context) {

    /** The business's tag id; null when the shop limits its lists to none. */
    val business: Int?
        get() = AppConfig.setting("businessTagId", "").toIntOrNull()

    companion object {
        @Volatile
        private var instance: BusinessRepository? = null

        @JvmStatic
        fun getInstance(context: Context): BusinessRepository =
            instance ?: synchronized(this) {
                instance ?: BusinessRepository(context.applicationContext).also { instance = it }
            }
    }
}
