// Stand-in for the Fetch2 download library's core types (com.tonyodev.fetch2:fetch2core), which no
// registry here serves: only the members the app calls.
package com.tonyodev.fetch2core

/** Callback with one result. */
fun interface Func<R> {
    fun call(result: R)
}

/** Callback with one result that may be null. */
fun interface Func2<R> {
    fun call(result: R?)
}

/** One byte range of a download (the app reads none of its members). */
interface DownloadBlock
