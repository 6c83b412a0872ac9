/*
 * Module contract for applying a locale to a context and reporting its settings.
 */
package app.locale

import android.content.Context
import app.modules.ModuleProvider

interface LocaleProvider : ModuleProvider {
    fun applyLocale(base: Context)
    fun getLocaleTag(): String
    fun getLocaleConfig(): UserSession
}
