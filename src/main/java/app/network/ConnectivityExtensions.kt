/*
 * Thin extensions on ConnectivityManager and NetworkCapabilities that forward capability lookups
 * and callback unregistration straight to the platform methods of the same purpose.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

fun ConnectivityManager.getNetworkCapabilities(network: Network?): NetworkCapabilities? {
    return getNetworkCapabilities(network)
}

fun NetworkCapabilities.hasCapability(capability: Int): Boolean {
    return hasCapability(capability)
}

fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
