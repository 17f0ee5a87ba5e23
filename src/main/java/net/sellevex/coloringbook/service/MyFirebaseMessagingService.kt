/*
 * Handles Firebase Cloud Messaging callbacks. A message with a non-empty data payload enqueues one
 * run of MyWorker through WorkManager. Notification bodies and refreshed tokens are only logged.
 */
package net.sellevex.coloringbook.service

import android.util.Log
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(TAG, "From: ${remoteMessage.from}")

        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
            // Each data message builds a new one-time request, so several messages queue several
            // independent runs.
            val work = OneTimeWorkRequest.Builder(MyWorker::class.java).build()
            WorkManager.getInstance().beginWith(work).enqueue()
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification Body: " + it.body)
        }

    }

    /**
     * Called when FCM issues a new registration token for this install.
     */
    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
        sendRegistrationTokenToServer(token)
    }

    /**
     * Only logs the token; nothing here sends it anywhere.
     */
    private fun sendRegistrationTokenToServer(token: String) {
        Log.d(TAG, "sendRegistrationTokenToServer($token)")
    }

    companion object {
        private val TAG = "MyFirebaseMsgService"
    }

}
