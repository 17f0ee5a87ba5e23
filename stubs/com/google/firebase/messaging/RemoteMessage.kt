// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging), read from the extras
// a message is delivered with (see FirebaseMessagingService).
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val extras: Bundle) {

    val from: String?
        get() = extras.getString(KEY_FROM)

    /**
     * Every extra but the sender and the notification fields.
     */
    val data: Map<String, String>
        get() = extras.keySet().filter { it != KEY_FROM && !it.startsWith(NOTIFICATION_PREFIX) }
            .associateWith { extras.get(it).toString() }

    val notification: Notification?
        get() = extras.getString(KEY_BODY)?.let { Notification(it) }

    class Notification(val body: String?)

    companion object {
        private const val KEY_FROM = "from"
        private const val NOTIFICATION_PREFIX = "gcm.notification."
        private const val KEY_BODY = NOTIFICATION_PREFIX + "body"
    }
}
