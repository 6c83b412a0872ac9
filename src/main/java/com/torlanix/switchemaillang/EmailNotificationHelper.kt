package com.torlanix.switchemaillang

import android.content.Context
import app.api3.ApiUrls
import app.settings.data.NotifySettings
import com.torlanix.data.model.notify.EmailNotificationData

/**
 * Reads the member's email notification settings as stored on the device.
 */
class EmailNotificationHelper(context: Context) {

    private val notifySettings = NotifySettings(context)

    /** The stored email settings, or null when none are stored. */
    fun loadEmailNotifyData(): EmailNotificationData? {
        val json = notifySettings.prefs.getString("pref_email_notify_data", "")
        return ApiUrls.gson.fromJson(json, EmailNotificationData::class.java)
    }
}
