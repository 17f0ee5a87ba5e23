// Stand-in for Firebase's FirebaseApp (firebase-common), which no registry reachable here serves.
// It keeps the application context that the remote config and messaging stand-ins work in.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var defaultApp: FirebaseApp? = null

        /**
         * Each call starts a new default app on the given context's application context.
         */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext).also { defaultApp = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            defaultApp ?: throw IllegalStateException("FirebaseApp.initializeApp(context) was not called")
    }
}
