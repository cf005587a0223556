/*
 * Helpers for the player screen. Two lookups read one audio column from the device media store for
 * a file path, through a shared query that matches music rows by exact path. A Player extension
 * lists the playlist item paths, and two Fragment extensions set the host activity's screen
 * orientation and system bar visibility. The lookups close their cursor with use and fall back to
 * a default value when the query gives no cursor, no row or a caught exception. The Fragment
 * helpers do nothing when the fragment has no activity.
 */
package app.player.ui

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.MediaStore.Audio.AudioColumns
import android.view.View
import androidx.fragment.app.Fragment
import com.example.savefromNew.R
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.Player
import java.io.File

fun getAlbumArtUri(
    file: File,
    context: Context
): Uri = try {
    // A null cursor from the query falls through the elvis operator to Uri.EMPTY, as does a cursor
    // with no rows.
    queryAudioCursor(context, mediaFilePath = file.absolutePath, projection = arrayOf(AudioColumns.ALBUM_ID))
        ?.use { cursor ->
            val hasMediaItem = cursor.moveToFirst()
            if (hasMediaItem) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent,
                // and the catch below turns that into Uri.EMPTY.
                val idValue = cursor.getLong(cursor.getColumnIndexOrThrow(AudioColumns.ALBUM_ID))
                ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), idValue)
            } else {
                Uri.EMPTY
            }
        } ?: Uri.EMPTY
} catch (e: IllegalArgumentException) {
    Uri.EMPTY
} catch (e: NullPointerException) {
    Uri.EMPTY
} catch (e: SQLiteException) {
    Uri.EMPTY
}

fun getArtistName(
    file: File,
    context: Context
): String {
    // Resolved once so that every fallback branch returns the same localized label.
    val unknownArtist = context.getString(R.string.player_unknown_artist)

    return try {
        queryAudioCursor(context, mediaFilePath = file.absolutePath, projection = arrayOf(MediaStore.Audio.AudioColumns.ARTIST))
            ?.use { cursor ->
                val hasMediaItem = cursor.moveToFirst()
                if (hasMediaItem) {
                    val artistValue: String? = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST))
                    // The media store's unknown-artist marker is swapped for the app's own label,
                    // so callers see that label instead of the marker.
                    if (artistValue != MediaStore.UNKNOWN_STRING) artistValue else unknownArtist
                } else {
                    unknownArtist
                }
            } ?: unknownArtist
    } catch (e: IllegalArgumentException) {
        unknownArtist
    } catch (e: SQLiteException) {
        unknownArtist
    }
}

fun queryAudioCursor(
    context: Context,
    mediaFilePath: String,
    projection: Array<String>
): Cursor? {
    // Rows not flagged as music are excluded, so a path to such a file gives an empty cursor and
    // the callers' fallback values.
    val baseSelection: String = "${AudioColumns.IS_MUSIC}=1"
    // The path is passed as a selection argument instead of being spliced into the SQL.
    val nameSelection: String = "${AudioColumns.DATA} = ?"
    val selection: String = "$baseSelection AND $nameSelection"
    val contentResolver: ContentResolver = context.contentResolver

    // Callers read only the first row, so the sort order is left null.
    return contentResolver.query(
        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
        projection,
        selection,
        arrayOf(mediaFilePath),
        null
    )
}

/**
 * One entry per index from 0 until mediaItemCount, in order. Items without a path add "", so list positions
 * match playlist indexes.
 */
fun Player.getPlaylistPaths(): ArrayList<String> {
    val itemsPath = arrayListOf<String>()
    for (index in 0 until mediaItemCount) {
        val mediaItemPath = getMediaItemAt(index).playbackProperties?.uri?.path.orEmpty()
        itemsPath.add(mediaItemPath)
    }
    return itemsPath
}

fun Fragment.setFragmentOrientation(lock: Boolean, landscape: Boolean) {
    activity?.let { activity ->
        activity.requestedOrientation = if ((!lock || landscape) && (lock || landscape)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}

fun Fragment.setSystemBarsVisible(visible: Boolean) {
    activity?.let { activity ->
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            // On API 29 and below the legacy flags are also set: cleared to 0 when visible,
            // layout-fullscreen when hidden.
            activity.window.decorView.systemUiVisibility = if (visible) 0 else View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        val window = activity.window
        val decorView = activity.window.decorView
        // Picks the insets controller implementation matching the running API level.
        val controllerHelper = WindowInsetsControllerCompat(window, decorView)

        if (visible) {
            // When the bars are shown, the content is also laid out edge to edge behind them
            // instead of being inset by the window.
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
            controllerHelper.show(WindowInsetsCompat.Type.systemBars())
        } else {
            controllerHelper.hide(WindowInsetsCompat.Type.systemBars())
            // Hidden bars can be brought back for a moment with a swipe and then hide again on
            // their own.
            controllerHelper.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
