// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): no server; a fetch
// activates nothing new, so every value is the app's own default (set from its defaults XML).
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {
    private val defaults = mutableMapOf<String, String>()
    private val activated = mutableMapOf<String, String>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    /** Reads the <entry><key/><value/></entry> pairs of an XML resource of the application. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = application().resources.getXml(resourceId)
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

    /** There is no remote template here: nothing new is activated (false). */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    @Synchronized fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).lowercase() in setOf("1", "true", "t", "yes", "y", "on")

    companion object {
        private val instance = FirebaseRemoteConfig()
        @JvmStatic fun getInstance() = instance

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
