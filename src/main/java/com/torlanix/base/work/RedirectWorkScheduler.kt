package com.torlanix.base.work

import android.content.Context

/**
 * Keeps a link that has to wait for the member to log in, so it can still be opened afterwards.
 */
class RedirectWorkScheduler(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Stores [url] as the pending redirect, replacing an earlier one; null clears it. */
    fun schedule(url: String?) {
        prefs.edit().putString(KEY_URL, url).apply()
    }

    private companion object {
        const val PREFS_NAME = "com.torlanix.redirect.work"
        const val KEY_URL = "com.torlanix.redirect.pending.url"
    }
}
