package app.ui.home

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Logs only whether the FCM token fetch succeeded, never the token itself.
 */
object FcmTokenLogger : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Log.d("HomeActivity", "Fetching FCM registration token failed", task.exception)
            return
        }

        // The registration token itself is kept out of the log
        Log.d("HomeActivity", "msg_token_fmt received")
    }
}
