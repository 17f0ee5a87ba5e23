package app.viewmodel.home

import app.globals.GlobalRef
import base.json.JsonHelper
import base.prefs.PrefHelper
import n.g.a.t
import net.sellevex.appbase.network.entity.AppInfo
import java.io.IOException

class AppInfoSaveTask(private val viewModel: HomeViewModel) {
    fun save() {
        val json = GlobalRef.sharedInstance?.a("app_info")
        val appInfo = JsonHelper.fromJson(json, AppInfo::class.java)

        //save appInfo

        val key = PrefHelper.PrefKey.APP_INFO
        val editor = PrefHelper.sharedPreferences.edit()
        val v: Any? = appInfo
        // appInfo is an AppInfo or null, so only the else branch can run. A null value stores a
        // null string under the key.
        when (v) {
            is Long -> {
                editor.putLong(key.value, v!!)
            }
            is String -> {
                editor.putString(key.value, v)
            }
            is Int -> {
                editor.putInt(key.value, v!!)
            }
            is Boolean -> {
                editor.putBoolean(key.value, v!!)
            }
            is Float -> {
                editor.putFloat(key.value, v!!)
            }
            else -> {
                editor.putString(
                    key.value,
                    if (v == null) null else try {
                        // serialize the app info to JSON with a lenient writer
                        val adapter = JsonHelper.moshiLazy.value.a(AppInfo::class.java)
                        val buffer = r.a()
                        try {
                            val writer = t(buffer)
                            val lenient = writer.j
                            // Lenient mode is turned on only for this write. The finally block
                            // restores the writer's previous setting even if the adapter throws.
                            writer.j = true
                            try {
                                adapter.e(writer, appInfo)
                            } finally {
                                writer.j = lenient
                            }
                        } catch (e: IOException) {
                            // AssertionError is an Error, not an Exception, so the catch below
                            // does not handle it and it leaves save().
                            throw AssertionError(e)
                        }
                        buffer.o()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                )
            }
        }
        // apply() commits in the background. The live value below is updated without waiting for
        // the disk write.
        editor.apply()
        viewModel.appInfoLiveData.i(appInfo)
    }
}
