package app.main.base.util

import android.content.Context
import android.content.SharedPreferences
import base.common.AppGlobals
import base.json.JsonHelper
import net.sellevex.appbase.network.entity.AppInfo

object AppPreferences {

    val sharedPreferences: SharedPreferences
        get() = AppGlobals.application.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    enum class PrefKey(val value: String) {
        RATE_COUNT("rate_count"),
        PAINT_COUNT("paint_count"),
        APP_INFO("app_info"),
        SOUND_ENABLED("sound_enabled"),
        MUSIC_ENABLED("music_enabled")
    }

    /**
     * The app info last stored as JSON; null when none was stored or it does not parse.
     */
    val appInfo: AppInfo?
        get() = JsonHelper.fromJson(sharedPreferences.getString(PrefKey.APP_INFO.value, null), AppInfo::class.java)

    object AppInfoProvider {
        fun getAppInfo(): AppInfo? = appInfo

        /**
         * Sound stays on until the settings switch it off.
         */
        fun isSoundEnabled(): Boolean = sharedPreferences.getBoolean(PrefKey.SOUND_ENABLED.value, true)
    }
}
