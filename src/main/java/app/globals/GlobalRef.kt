/*
 * Holds one process-wide Remote Config instance that must be assigned before its first read.
 */
package app.globals

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object GlobalRef {
    lateinit var sharedInstance: FirebaseRemoteConfig
}
