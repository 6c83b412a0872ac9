package com.torlanix.data.model.openapp

/**
 * The app's online state at launch: "online" or not, and the message shown when offline.
 */
class AppNotificationData {
    var Status: String? = null
    var OfflineMessage: String? = null
}
