package provider

import android.content.Context
import app.cms.AppConfig

/**
 * Hands out the application context to code that has no context of its own.
 */
class AppProvider private constructor() {

    val providerAppContext: Context
        get() = AppConfig.appContext

    companion object {
        private val instance = AppProvider()

        @JvmStatic
        fun getInstance(): AppProvider = instance
    }
}
