package locale

import android.content.Context
import android.os.Build

/**
 * The app's current locale, read from the context's configuration (the first of its locale list).
 */
class LocaleProviderImpl(private val context: Context) {

    fun getLocaleTag(): String {
        val configuration = context.resources.configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0].toLanguageTag()
        } else {
            @Suppress("DEPRECATION")
            configuration.locale.toLanguageTag()
        }
    }
}
