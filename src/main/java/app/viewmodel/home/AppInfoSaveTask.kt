/*
 * Reads the JSON stored under "app_info" in GlobalRef.sharedInstance, parses it into AppInfo,
 * saves it to AppPreferences under APP_INFO, then publishes it on the view model's
 * appInfoLiveData. The when picks a putter by runtime type. An AppInfo matches none of the
 * primitive cases, so it falls to else, which writes it back out as JSON with Moshi or stores
 * null.
 */
package app.viewmodel.home

import app.globals.GlobalRef
import base.json.JsonHelper
import app.main.base.util.AppPreferences
import com.squareup.moshi.JsonWriter
import net.sellevex.appbase.network.entity.AppInfo
import okio.Buffer
import java.io.IOException

class AppInfoSaveTask(private val viewModel: HomeViewModel) {
    fun save() {
        val json = GlobalRef.sharedInstance.getString("app_info")
        val appInfo = JsonHelper.fromJson(json, AppInfo::class.java)

        //save appInfo

        val key = AppPreferences.PrefKey.APP_INFO
        val editor = AppPreferences.sharedPreferences.edit()
        val value: Any? = appInfo
        when (value) {
            is Long -> {
                editor.putLong(key.value, value)
            }
            is String -> {
                editor.putString(key.value, value)
            }
            is Int -> {
                editor.putInt(key.value, value)
            }
            is Boolean -> {
                editor.putBoolean(key.value, value)
            }
            is Float -> {
                editor.putFloat(key.value, value)
            }
            else -> {
                editor.putString(
                    key.value,
                    if (value == null) null else try {
                        // serialize the app info to JSON with a lenient writer
                        val adapter = JsonHelper.moshiLazy.value.adapter(AppInfo::class.java)
                        val buffer = Buffer()
                        try {
                            val writer = JsonWriter.of(buffer)
                            val lenient = writer.isLenient
                            // Leniency is on only for this write; finally restores the writer's
                            // previous setting even if toJson throws.
                            writer.isLenient = true
                            try {
                                adapter.toJson(writer, appInfo)
                            } finally {
                                writer.isLenient = lenient
                            }
                        } catch (e: IOException) {
                            // An AssertionError is an Error, not an Exception, so it escapes the
                            // outer catch and save throws.
                            throw AssertionError(e)
                        }
                        buffer.readUtf8()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                )
            }
        }
        // apply writes in the background; the LiveData is set straight after without waiting for
        // the write.
        editor.apply()
        viewModel.appInfoLiveData.setValue(appInfo)
    }
}
