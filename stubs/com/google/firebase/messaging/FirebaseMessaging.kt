// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging): its token server
// cannot be reached from here, so the token is issued on the device, kept in the app's private
// preferences, and handed to the app's messaging service when it is new.
package com.google.firebase.messaging

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    val token: Task<String>
        get() {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            preferences.getString(KEY_TOKEN, null)?.let { return Tasks.forResult(it) }
            val issued = UUID.randomUUID().toString()
            preferences.edit().putString(KEY_TOKEN, issued).apply()
            // The service the app declares for messaging events receives the new token.
            val event = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.packageName)
            context.packageManager.queryIntentServices(event, 0).firstOrNull()?.serviceInfo?.let {
                context.startService(
                    Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).setClassName(it.packageName, it.name)
                        .putExtra(FirebaseMessagingService.EXTRA_TOKEN, issued)
                )
            }
            return Tasks.forResult(issued)
        }

    companion object {
        private const val PREFERENCES = "firebase_messaging"
        private const val KEY_TOKEN = "token"

        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseMessaging(FirebaseApp.getInstance().applicationContext)
    }
}
