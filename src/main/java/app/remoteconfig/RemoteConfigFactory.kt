package app.remoteconfig

import android.util.Log
import c8.f_2
import com.example.savefromNew.R
import com.google.android.gms.tasks.Tasks
import ha.r_2
import l9.m_2
import o8.g_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import ta.e_2
import ta.j_2
import ta.l_2
import ua.c_2

internal object RemoteConfigFactory : (ep.d_2, bp.a_2) -> e_2 {
    override fun invoke(scope: ep.d_2, parameters: bp.a_2): e_2 {
        val firebaseConfig = f_2.c().b(l_2::class.java).c()
        val currentContext = firebaseConfig.a
        // Filled from the defaults XML. If parsing fails partway, the entries read so far are
        // still used.
        val xmlCachedParsedValues: MutableMap<String, String?> = HashMap<String, String?>()
        try {
            val resources = currentContext.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xmlParser = resources.getXml(R.xml.firebase_config_defaults)
                var eventType = xmlParser.eventType
                var currentKey: String? = null
                var currentValue: String? = null
                var currentTag: String? = null
                // These are XmlPullParser event codes: 1 END_DOCUMENT, 2 START_TAG, 3 END_TAG, 4
                // TEXT.
                while (eventType != 1) {
                    if (eventType == 2) {
                        currentTag = xmlParser.name
                    } else if (eventType == 3) {
                        if (xmlParser.name == "entry") {
                            // An entry missing its key or its value is skipped with a warning, not
                            // stored.
                            if (currentKey != null && currentValue != null) {
                                xmlCachedParsedValues[currentKey] = currentValue
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            // Reset after every entry so a key or value cannot carry over into the
                            // next entry.
                            currentKey = null
                            currentValue = null
                        }
                        // Cleared on every end tag so whitespace text between tags is not taken as
                        // a key or value.
                        currentTag = null
                    } else if (eventType == 4 && currentTag != null) {
                        when (currentTag) {
                            "key" -> currentKey = xmlParser.text
                            "value" -> currentValue = xmlParser.text
                            else -> {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }
                    }
                    eventType = xmlParser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        } catch (e: IOException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        }
        // On JSONException this yields null, the let block is skipped and no defaults are applied.
        // The forResult task is discarded.
        try {
            c_2(
                JSONObject(xmlCachedParsedValues),
                c_2.g,
                JSONArray(),
                JSONObject(),
                0L
            )
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult(null)
            null
        }?.let {
            firebaseConfig.f.d(it).onSuccessTask(g_2.INSTANCE, r_2(3))
        }
        val settingsBuilder = j_2.a_2().apply(ZeroFetchIntervalSettings)
        val settings = j_2(settingsBuilder)
        // Runs on firebaseConfig.c with the zero-b settings built above. The returned task is not
        // awaited.
        Tasks.call(firebaseConfig.c, m_2(4, firebaseConfig, settings))
        return firebaseConfig
    }
}
