package com.torlanix.switchemaillang

import android.content.Context
import app.settings.data.NotifySettings

/**
 * The language the member's notification emails are written in: read from, and committed to, the
 * notification settings, whose stored email settings take the new language as well.
 */
class EmailLangPreferences(context: Context) {

    private val notifySettings = NotifySettings(context)

    /** The stored email language, or the shop's default language when none is stored. */
    val langType: String
        get() = notifySettings.emailLanguage

    /** Stores [lang] as the email language and writes it into the stored email settings. */
    fun commitLang(lang: String) {
        notifySettings.prefs.edit().putString(KEY_EMAIL_LANG, lang).commit()
        notifySettings.syncNotifyData(KEY_EMAIL_LANG, notifySettings.prefs)
    }

    companion object {
        const val KEY_EMAIL_LANG = "com.torlanix.email.lang.type"
    }
}
