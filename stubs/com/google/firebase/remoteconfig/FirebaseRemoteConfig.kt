// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): the app's own defaults
// (set from its defaults XML), over which a fetch activates the key/values that the stand-in server
// (stubs/standin/RemoteConfigServer.kt, at the setting remote_config_url) answers. Without the server
// nothing is activated and the defaults stay.
package com.google.firebase.remoteconfig

import android.content.Context
import com.example.savefromNew.R
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import java.net.URL

class FirebaseRemoteConfig private constructor(private val app: Context) {
    private val defaults = mutableMapOf<String, String>()
    private val activated = mutableMapOf<String, String>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    /** Reads the <entry><key/><value/></entry> pairs of an XML resource of the application. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = app.resources.getXml(resourceId)
        var tag: String? = null; var key: String? = null; var value: String? = null
        val read = mutableMapOf<String, String>()
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") value = parser.text
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) { read[key!!] = value.orEmpty(); key = null; value = null }
                    tag = null
                }
            }
            parser.next()
        }
        synchronized(this) { defaults.putAll(read) }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Fetches the values from `<remote_config_url>config` and activates them (they replace the ones
     * activated before); true when the active values changed. Server not reached: false, nothing changes.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = try {
            val connection = URL(app.getString(R.string.remote_config_url) + "config").openConnection()
            connection.connectTimeout = 5_000; connection.readTimeout = 10_000
            JSONObject(connection.getInputStream().bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            return Tasks.forResult(false)
        }
        val values = fetched.keys().asSequence().associateWith { fetched.get(it).toString() }
        synchronized(this) {
            val changed = values != activated
            activated.clear(); activated.putAll(values)
            return Tasks.forResult(changed)
        }
    }

    @Synchronized fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** One instance per process, as Firebase keeps it; a new Application (each Robolectric test) gets a new one. */
        @JvmStatic @Synchronized fun getInstance(): FirebaseRemoteConfig {
            val app = application()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }

        private fun application() = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication").invoke(null) as Context
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { interval = seconds }
        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}
