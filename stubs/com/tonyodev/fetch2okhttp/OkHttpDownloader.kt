// Stand-in for Fetch2's OkHttp downloader (com.tonyodev.fetch2okhttp:fetch2okhttp), which no
// registry here serves: opens the HTTP connections of the Fetch stand-in through OkHttp.
package com.tonyodev.fetch2okhttp

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/** Without a client (null), a default OkHttpClient is built, as Fetch2 does. */
open class OkHttpDownloader @JvmOverloads constructor(okHttpClient: OkHttpClient? = null) {
    private val client = okHttpClient ?: OkHttpClient()

    /** GET [url]; from [fromByte] > 0 on, asks only for the rest (Range). */
    fun newCall(url: String, fromByte: Long): Call = client.newCall(
        Request.Builder().url(url).apply { if (fromByte > 0) header("Range", "bytes=$fromByte-") }.build()
    )
}
