/*
 * Extension that returns the manager's active network, or null when none.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

fun ConnectivityManager.getActiveNetwork(): Network? {
    return activeNetwork
}
