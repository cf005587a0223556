package app.drm

import android.util.Log

/**
 * The app's analytics facade. Events go to every provider; the one provider here writes them to
 * the local log.
 */
class Analytics(val providers: List<Provider>) {

    interface Provider {
        fun start()
        fun logEvent(eventName: String, params: Map<String, Any?>)
    }

    fun logEvent(eventName: String, params: Map<String, Any?> = emptyMap()) {
        providers.forEach { it.logEvent(eventName, params) }
    }

    class LogProvider : Provider {
        private var started = false

        override fun start() {
            started = true
        }

        override fun logEvent(eventName: String, params: Map<String, Any?>) {
            if (started) Log.i("Analytics", "$eventName $params")
        }
    }
}
