// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging), whose push
// server cannot be reached from here. A message is delivered by starting the service with its
// fields as string extras ("from", "gcm.notification.body", and any other key as data); an intent
// with action ACTION_NEW_TOKEN and extra "token" delivers a new token.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

open class FirebaseMessagingService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras ?: Bundle()
        if (intent?.action == ACTION_NEW_TOKEN) {
            extras.getString(EXTRA_TOKEN)?.let { onNewToken(it) }
        } else {
            onMessageReceived(RemoteMessage(extras))
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"
    }
}
