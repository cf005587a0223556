package network

import android.content.Intent
import kotlinx.coroutines.flow.Flow

/**
 * The forced-update API: reads the update info and gives the url of a newer version (or ""), and
 * builds the intent that opens the update screen for that url.
 */
interface NetworkMonitor {
    fun parseUrl(data: String): Flow<String>
    fun getIntent(url: String): Intent
}
