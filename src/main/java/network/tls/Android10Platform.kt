/*
 * Android 10+ platform subclass that sends socket calls to the first adapter claiming the socket,
 * wraps trust managers through X509TrustManagerExtensions and asks NetworkSecurityPolicy about
 * cleartext traffic.
 */
package network.tls

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import network.tls.h_2
import do_.a_2
import do_.b_2
import do_.f_2
import do_.g_2
import do_.i_2
import do_.j_2
import do_.k_2
import un.w_2
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

internal class Android10Platform : h_2() {

    companion object {
        /**
         * True only when h_2.a_2.c() holds and the device runs API 29 or newer.
         */
        val SUPPORTED: Boolean = h_2.a_2.c() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    /**
     * Order matters because find takes the first adapter that claims a socket; null and
     * unsupported adapters are dropped once, at construction.
     */
    private val socketAdapters: List<k_2> = listOf<k_2?>(
        when {
            SUPPORTED -> a_2()
            else -> null
        },
        j_2(f_2.f),
        j_2(i_2.a),
        j_2(g_2.a)
    )
        .mapNotNull { it }
        .filter { it.isSupported() }

    override fun d(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<w_2>
    ) {
        // When no adapter claims the socket, nothing is configured here, and f returns null for
        // that socket.
        socketAdapters.find { it.a(sslSocket) }
            ?.c(sslSocket, hostname, protocols)
    }

    override fun f(sslSocket: SSLSocket): String? =
        socketAdapters.find { it.a(sslSocket) }
            ?.b(sslSocket)

    /**
     * If the platform class rejects the manager with IllegalArgumentException, fo.a_2 built from
     * c(trustManager) is returned instead.
     */
    override fun b(trustManager: X509TrustManager): a2.k_2 =
        try {
            X509TrustManagerExtensions(trustManager)
        } catch (e: IllegalArgumentException) {
            null
        }
            ?.let { extensions -> b_2(trustManager, extensions) }
            ?: fo.a_2(c(trustManager))

    override fun h(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance()
            .isCleartextTrafficPermitted(hostname)
}
