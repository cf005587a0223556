/*
 * Contract for building the Intents used by notifications and navigation; NotificationSetup
 * receives an implementation through injection.
 */
package app.inject

import android.content.Intent

interface IntentFactory {
    fun remindIntent(): Intent
    fun downloadsIntent(): Intent
    fun openSettingsIntent(): Intent
    fun deepLinkIntent(params: Map<String, String>): Intent
    fun urlIntent(string: String): Intent
}
