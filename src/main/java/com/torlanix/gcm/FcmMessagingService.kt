/*
 * Turns each incoming push message into a system notification. It copies the data keys into a
 * NotifyMessage and builds an intent to the launch screen that carries that message. On newer
 * systems it makes sure the notification channel exists, then posts a notification whose tap fires
 * that intent.
 */
package com.torlanix.gcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.api3.ApiUrls
import app.dispatch.StringRes2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.torlanix.WelcomePageActivity
import com.torlanix.data.model.NotifyMessage
import androidx.core.app.NotificationCompat

/**
 * Shows a received push message as a notification; tapping it starts the launch screen with the
 * message under "com.torlanix.gcm.notify.message" (from "FromGcm"), which routes it to its target.
 */
class FcmMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        // Missing data keys leave the matching fields null.
        val message = NotifyMessage().apply {
            Title = data["Title"]
            Content = data["Content"]
            TargetType = data["TargetType"]
            TargetTypeCode = data["TargetTypeCode"]
            CustomField1 = data["CustomField1"]
            // Cbd arrives as a JSON string and is parsed into a string map, or is null when
            // absent. Text that is not a JSON object makes Gson throw here, before any
            // notification is shown.
            Cbd = data["Cbd"]?.let { ApiUrls.gson.fromJson(it, object : TypeToken<Map<String, String>>() {}.type) }
        }
        val intent = Intent(this, WelcomePageActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
            .putExtra("com.torlanix.gcm.notify.message", message)
        // The low 32 bits of the current time serve as both the pending-intent request code and
        // the notification id. Messages posted in different milliseconds therefore stay separate
        // notifications, each with its own extras.
        val id = System.currentTimeMillis().toInt()
        // FLAG_IMMUTABLE exists only from API 23 on, so older systems get FLAG_UPDATE_CURRENT
        // alone.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(StringRes2.setting_notify_title), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(message.Title ?: getString(StringRes2.app_name))
            .setContentText(message.Content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.Content))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, intent, flags))
            .build()
        manager.notify(id, notification)
    }

    companion object {
        private const val CHANNEL_ID = "push"
    }
}
