// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging):
// the message extras; keys under gcm.notification. form the notification, the others the data.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val extras: Bundle) {
    val data: Map<String, String>
        get() = extras.keySet().filter { !it.startsWith(NOTIFICATION_PREFIX) }
            .mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap()

    val notification: Notification?
        get() = if (extras.keySet().any { it.startsWith(NOTIFICATION_PREFIX) }) Notification(extras) else null

    class Notification(extras: Bundle) {
        val title: String? = extras.getString(NOTIFICATION_PREFIX + "title")
        val body: String? = extras.getString(NOTIFICATION_PREFIX + "body")
    }

    private companion object {
        const val NOTIFICATION_PREFIX = "gcm.notification."
    }
}
