/*
 * A single holder stores an untyped target, and the constructor that built it decides what that
 * target is and which mode number goes with it: a JSONArray (2), a settings File (7), an
 * AtomicLong (10), a string list (11), a pool (13), a route set (14) or an array of loaders. Each
 * method that uses target casts it to the type it expects, so calling a method that does not match
 * the constructor used throws ClassCastException. The File form reads a cached settings JSON file
 * and parses it through a transform chosen by version. The JSONArray form offers reads and writes
 * that lock on the array. The array form combines load and buffer positions across its elements.
 * toString picks its output by mode.
 */
package app.network

import android.util.Log
import android.util.SparseArray
import androidx.work.impl.WorkDatabase
import com.adcolony.sdk.c2_2
import com.adcolony.sdk.v1_2
import j5.e0_2
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPOutputStream
import je.o1_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import un.d0_2

/**
 * Holder whose behaviour is chosen by [mode]; [target] is the object that mode works on.
 */
class SettingsDataHolder(@JvmField val target: Any?, @JvmField var mode: Int) : e0_2, m5.d_2, o1_2 {

    /**
     * Returns null when the file is missing or when reading or parsing throws; a target that is
     * not a File also ends here, because the cast inside the try raises ClassCastException, which
     * is caught and logged.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Checking for cached settings...")
        }

        var fis: FileInputStream? = null

        try {
            if (!settingsFile.exists()) {
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Settings file does not exist.")
                }
                return null
            }

            fis = FileInputStream(settingsFile)

            val cachedSettings = t8.f_2.l(fis)
            return JSONObject(cachedSettings)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to fetch cached settings", e)
        } finally {
            // Runs on every exit, including both returns inside the try; fis is still null when
            // the file did not exist.
            t8.f_2.a(fis, "Error while closing settings cache file.")
        }

        return null
    }

    @Throws(JSONException::class)
    fun parseSettings(jsonObject: JSONObject): a9.b_2 {
        // A missing or non-integer settings_version throws JSONException to the caller before any
        // transform is built.
        val settingsVersion = jsonObject.getInt("settings_version")

        val settingsJsonTransform = createSettingsJsonTransform(settingsVersion)

        return settingsJsonTransform.a(target as t8.i_2, jsonObject)
    }

    private fun createSettingsJsonTransform(actualVersion: Int): a9.e_2 {
        // Only version 3 gets a9.h_2; any other value, e.g. 2 or 4, logs the error below and falls
        // back to a9.a_2.
        if (actualVersion == 3) {
            return a9.h_2()
        }

        Log.e(
            TAG,
            "Could not determine SettingsJsonTransform for settings version $actualVersion. Using default settings values.",
        )

        return a9.a_2()
    }

    private val settingsFile: File
        get() = target as File

    companion object {
        /**
         * Debug and verbose messages in readCachedSettings appear only when logging is enabled for
         * this tag at that level.
         */
        private const val TAG = "FirebaseCrashlytics"
    }

    private val jsonArray: JSONArray
        get() = target as JSONArray

    @Suppress("UNCHECKED_CAST")
    private val values: ArrayList<String>
        get() = target as ArrayList<String>

    /**
     * Locks the shared array like every writer; optString returns a value rather than throwing for
     * an index past the end.
     */
    fun getString(index: Int): String {
        val record = synchronized(jsonArray) {
            jsonArray.optString(index)
        }
        return record
    }

    /**
     * An index that is out of range or holds a non-object gives a fresh empty v1_2 rather than
     * null.
     */
    fun getRecord(index: Int): v1_2 {
        val record = synchronized(jsonArray) {
            val obj = jsonArray.optJSONObject(index)
            if (obj != null) {
                v1_2(obj)
            } else {
                v1_2()
            }
        }
        return record
    }

    val allRecords: Array<v1_2?>
        get() {
            // Holding the lock for the whole copy keeps the length fixed between sizing rc and
            // filling it; getRecord re-enters the same monitor, which Java allows.
            synchronized(jsonArray) {
                val rc = arrayOfNulls<v1_2>(jsonArray.length())
                var i = 0
                while (i < jsonArray.length()) {
                    rc[i] = this.getRecord(i)
                    i++
                }
                return rc
            }
        }

    fun addValue(name: Any?) {
        values.add(name.toString())
    }

    fun addKeyValue(value: Any?, key: String?) {
        // Stores "key=value", e.g. addKeyValue(5, "n") adds "n=5"; a null key or value is written
        // as the text null.
        values.add(key + "=" + value)
    }

    /**
     * Linear scan under the array lock; getString never returns null, so a null argument always
     * yields false.
     */
    fun containsValue(value: String?): Boolean {
        synchronized(jsonArray) {
            var rc = false
            for (i in 0 until jsonArray.length()) {
                if (this.getString(i).equals(value)) {
                    rc = true
                    break
                }
            }
            return rc
        }
    }

    /**
     * This and the following overrides up to getTimeUs ignore target and return fixed values; a
     * returns durationUs unchanged.
     */
    override fun c(positionUs: Long, durationUs: Long): Long {
        return 0
    }

    override fun d(durationUs: Long, inChunkOffsetUs: Long): Long {
        return -9223372036854775807L
    }

    override fun g(positionUs: Long): Long {
        return 1
    }

    override fun i(): Boolean {
        return true
    }

    override fun m(durationUs: Long, inChunkOffsetUs: Long): Long {
        return 1
    }

    override fun f(positionUs: Long, durationUs: Long): Long {
        return 0
    }

    override fun a(positionUs: Long, durationUs: Long): Long {
        return durationUs
    }

    override fun l(): Long {
        return 0
    }

    override fun getTimeUs(byteOffset: Long): Long {
        return 0
    }

    /**
     * Counts each call on the AtomicLong target, so it needs a holder built in mode 10.
     */
    override fun h() {
        (target as AtomicLong).getAndAdd(1L)
    }

    override fun e(positionUs: Long): n5.i_2? {
        return target as n5.i_2
    }

    /**
     * Sends the string gzip-compressed as a JSON POST body and discards the response; IOException
     * propagates, and a null argument fails at the non-null assertion below.
     */
    @Throws(IOException::class)
    fun postJson(path: String?) {
        var conn: HttpURLConnection? = null
        var zipOut: GZIPOutputStream? = null
        var os: DataOutputStream? = null
        var closed = false
        try {
            conn = (target as URL).openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Encoding", "gzip")
            conn.setRequestProperty("Content-Type", "application/json")
            conn.doInput = true
            conn.doOutput = true
            zipOut = GZIPOutputStream(conn.outputStream)
            os = DataOutputStream(zipOut)
            os.write(path!!.toByteArray(c2_2.a))
            // Closing the data stream also closes the gzip stream, writing its trailer, so the
            // body is complete before responseCode sends the request and waits for the reply.
            os.close()
            closed = true
            conn.responseCode
        } finally {
            // Closes the data stream here only when an exception skipped the normal close above.
            if (os != null && !closed) {
                os.close()
            }
            zipOut?.close()
            if (conn != null) {
                try {
                    conn.inputStream?.close()
                } catch (e: IOException) {
                    // No body stream for an error status; nothing to close.
                }
                // Runs even if closing the input stream failed, so the connection is released on
                // every path.
                conn.disconnect()
            }
        }
    }

    fun addRecord(record: v1_2) {
        synchronized(jsonArray) { jsonArray.put(record.a) }
    }

    fun addString(value: String?) {
        synchronized(jsonArray) { jsonArray.put(value) }
    }

    fun addInt(value: Int) {
        synchronized(jsonArray) { jsonArray.put(value) }
    }

    /**
     * Smallest next load position among elements, skipping Long.MIN_VALUE; e.g. [500, MIN, 200]
     * gives 200, while an empty array or all MIN gives MIN.
     */
    override fun getNextLoadPositionUs(): Long {
        var min = Long.MAX_VALUE
        for (mediaPeriod in target as Array<e0_2>) {
            val nextLoadPositionUs = mediaPeriod.getNextLoadPositionUs()
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                min = min.coerceAtMost(nextLoadPositionUs)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Repeats passes until no element reports progress or all are finished; e.g. positions 100 and
     * 300 with positionUs 150 advance only the first element, which both equals the minimum and is
     * at or behind 150.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var continueLoadingRequested = false
        while (true) {
            val nextLoadPositionUs = getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return continueLoadingRequested
            }
            var madeProgress = false
            for (mediaPeriod in target as Array<e0_2>) {
                val mediaPeriodNextLoadPositionUs = mediaPeriod.getNextLoadPositionUs()
                if (mediaPeriodNextLoadPositionUs == nextLoadPositionUs || mediaPeriodNextLoadPositionUs != Long.MIN_VALUE && mediaPeriodNextLoadPositionUs <= positionUs) {
                    madeProgress = madeProgress or mediaPeriod.continueLoading(positionUs)
                }
            }
            // Keeps true once any pass made progress, even when a later pass makes none.
            continueLoadingRequested = continueLoadingRequested or madeProgress
            if (!madeProgress) {
                return continueLoadingRequested
            }
        }
    }

    override fun isLoading(): Boolean {
        for (mediaPeriod in target as Array<e0_2>) {
            if (mediaPeriod.isLoading()) {
                return true
            }
        }
        return false
    }

    /**
     * Same minimum rule as getNextLoadPositionUs: Long.MIN_VALUE entries are skipped, and no
     * remaining value gives Long.MIN_VALUE.
     */
    override fun getBufferedPositionUs(): Long {
        var bufferedPositionUs = Long.MAX_VALUE
        for (period in target as Array<e0_2>) {
            val rendererBufferedPositionUs = period.getBufferedPositionUs()
            if (rendererBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = bufferedPositionUs.coerceAtMost(rendererBufferedPositionUs)
            }
        }
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    override fun reevaluateBuffer(positionUs: Long) {
        for (loader in target as Array<e0_2>) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Reads the length without taking the array lock used by the other accessors.
     */
    val size: Int
        get() {
            return jsonArray.length()
        }

    /**
     * Locks on this holder, not on the set itself.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun removeRoute(route: d0_2) {
        (target as MutableSet<d0_2>).remove(route)
    }

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 0)

    /**
     * Delegates to the yn.j_2 constructor, so the holder ends up in mode 13.
     */
    constructor(timeUnit: TimeUnit) : this(yn.j_2(xn.d_2.h, timeUnit))

    // Modes without a holder of their own start with an empty JSON array.
    constructor(mode: Int) : this(
        when (mode) {
            6 -> SparseArray<Any?>()
            10 -> AtomicLong()
            11 -> ArrayList<String>()
            13 -> yn.j_2(xn.d_2.h, TimeUnit.MINUTES)
            14 -> LinkedHashSet<d0_2>()
            else -> JSONArray()
        },
        when (mode) {
            // Listed modes keep their number; any other, e.g. 7, becomes mode 2 with an empty
            // JSONArray, so this constructor never produces a File holder.
            6, 10, 11, 13, 14 -> mode
            else -> 2
        },
    )

    /**
     * Malformed text throws JSONException before the holder exists.
     */
    @Throws(JSONException::class)
    constructor(input: String) : this(JSONArray(input))

    constructor(array: JSONArray) : this(array, 2)

    constructor(pool: yn.j_2) : this(pool, 13)

    /**
     * Builds the fixed-name file from fileStore.b in mode 7, the form readCachedSettings expects.
     */
    constructor(fileStore: y8.b_2) : this(File(fileStore.b, "com.crashlytics.settings.json"), 7)

    override fun toString(): String {
        // Mode 2 prints the array under its lock and mode 11 prints the list; every other mode
        // falls back to Any.toString.
        when (mode) {
            2 -> {
                synchronized(jsonArray) { return jsonArray.toString() }
            }

            11 -> {
                return values.toString()
            }

            else -> return super.toString()
        }
    }
}
