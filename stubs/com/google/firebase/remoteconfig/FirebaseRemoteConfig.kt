// Stand-in for Firebase Remote Config (firebase-config), which no registry reachable here serves.
// It keeps the in-app defaults read from the app's XML resource, and takes fetched values from
// the JSON file remote_config.json in the app's files dir, which stands for the console: an object
// of key to string value (a nested object or number is taken as its JSON text).
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.IOException
import java.util.WeakHashMap

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = HashMap<String, String>()
    private val activated = HashMap<String, String>()

    /**
     * Reads `<defaultsMap><entry><key>…</key><value>…</value></entry>…</defaultsMap>`.
     */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text }
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /**
     * Succeeds with true when the console file was read and its values activated, with false when
     * there is no file; fails when the file cannot be read or parsed.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val file = File(context.filesDir, CONSOLE_FILE)
        if (!file.exists()) {
            return Tasks.forResult(false)
        }
        return try {
            val fetched = JSONObject(file.readText())
            fetched.keys().forEach { activated[it] = fetched.getString(it) }
            Tasks.forResult(true)
        } catch (e: IOException) {
            Tasks.forException(e)
        } catch (e: JSONException) {
            Tasks.forException(e)
        }
    }

    /**
     * The activated value, else the default, else "".
     */
    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    companion object {
        const val CONSOLE_FILE = "remote_config.json"

        private val instances = WeakHashMap<FirebaseApp, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instances.getOrPut(app) { FirebaseRemoteConfig(app.applicationContext) }
        }
    }
}
