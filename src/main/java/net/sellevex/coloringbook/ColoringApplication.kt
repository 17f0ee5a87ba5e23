package net.sellevex.coloringbook

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import app.globals.GlobalRef
import base.common.AppGlobals
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.sellevex.appbase.font.FontHolder

/**
 * Sets up what the screens read globally: the application, the remote config with the defaults
 * the app ships and the font set. It also gives WorkManager its configuration, as the library's
 * own start-up provider is not merged into this manifest.
 */
class ColoringApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        AppGlobals.application = this
        FirebaseApp.initializeApp(this)
        GlobalRef.sharedInstance = FirebaseRemoteConfig.getInstance().also {
            it.setDefaultsAsync(R.xml.remote_config_defaults)
        }
        FontHolder.load(assets)
        WorkManager.getInstance(this)
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
