/*
 * Drives a media player screen and its notification. On first attach it builds a playlist on the
 * IO dispatcher, either from the shared file list or from a single path or URI passed in the
 * bundle, then hands the items to the ExoPlayer, prepares it and starts playback. The same
 * start-up step builds a PlayerNotificationManager, whose NotificationProvider reads titles and
 * artwork back from this presenter, and registers a player listener and a broadcast receiver that
 * release() later detaches. filePaths holds one entry per player item and is rebuilt when the
 * shared list reports removed paths. expand(), collapse(), updateControls() and updateFileInfo()
 * push state to the view from the current item's type, the orientation and isCollapsed.
 */
package net.galvivik.helper.feature.player

import app.drm.Analytics
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.net.toUri
import app.ui.dialog.DialogState
import app.ui.dialog.DownloadDialogController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.example.savefromNew.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.storage.DownloadRepository
import zalnovel.FileTypes
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.player.ui.MediaPlayerView
import app.player.ui.MediaServiceCallback
import app.player.ui.getAlbumArtUri
import app.player.ui.getArtistName
import app.player.ui.getPlaylistPaths
import app.player.ui.NotificationClearReceiver
import app.player.ui.PlayerEventListener
import moxy.MvpPresenter
import moxy.presenterScope
import app.inject.IntentFactory
import app.inject.NotificationSetup
import app.subscription.background.BackgroundListeningFlow
import app.viewmodel.FileListHolder

/**
 * Moxy presenter for MediaPlayerView that owns the player's playlist set-up, the playback
 * notification and the view's control state.
 */
class MediaPlayerPresenter(
    @JvmField val context: Context,
    val playlistRepository: FileListHolder,
    @JvmField val player: ExoPlayer,
    val settings: BackgroundListeningFlow,
    val eventBus: DownloadRepository,
    val analytics: Analytics,
    val appStateSource: DownloadDialogController,
    val notificationSetup: NotificationSetup,
    val intentFactory: IntentFactory,
    bundle: Bundle
) : MvpPresenter<MediaPlayerView>() {

    /**
     * Missing bundle keys fall back to an empty string, index 0 or false, so an empty fileUri and
     * filePath together mean "play the shared list".
     */
    val fileUri: String = bundle.getString("player_argument_file_uri") ?: ""
    val filePath: String = bundle.getString("player_argument_file_path") ?: ""
    val itemIndex = bundle.getInt("player_argument_item_index", 0)
    val showPlaylist = bundle.getBoolean("argument_display_play_list", false)

    /**
     * Set in onFirstViewAttach only when a playlist was built, and cleared in release(), so both
     * may stay null.
     */
    var notificationPlayer: PlayerNotificationManager? = null
    var playerListener: PlayerEventListener? = null
    private var clearReceiver: NotificationClearReceiver? = null
    /**
     * One entry per player item, in the same order; for a content URI it holds the display name
     * rather than a path.
     */
    var filePaths: MutableList<String> = mutableListOf()
    var mediaItems: List<MediaItem> = emptyList()

    /**
     * isActive follows the dialog state, isCollapsed is toggled by expand() and collapse(),
     * isClosed is set by release(), and isVisible follows the settings flow.
     */
    var isActive = false
    @JvmField var isCollapsed = false
    var isClosed = false
    @JvmField var isVisible = true

    override fun onFirstViewAttach() {
        flow {
            // A single file or URI replaces the shared list, so the list is emptied before the
            // branches below read it.
            if (filePath.isNotEmpty() || fileUri.isNotEmpty()) {
                playlistRepository.setFiles(emptyList())
            }

            // filePath wins over fileUri when both are given, because its branch is tested first.
            if (filePath.isEmpty() && fileUri.isEmpty()) {
                filePaths = playlistRepository.entries
                    .map { it.path }
                    .toMutableList()

                mediaItems = filePaths
                    .map { Uri.fromFile(File(it)) }
                    .map { MediaItem.Builder().setUri(it).build() }
            } else if (filePath.isNotEmpty()) {
                filePaths = listOf(filePath).toMutableList()
                Uri.fromFile(File(filePath)).let { uri ->
                    mediaItems = listOf(MediaItem.Builder().setUri(uri).build())
                }
            } else if (fileUri.isNotEmpty()) {
                val parsedUri = fileUri.toUri()
                // Any failure here, such as a scheme other than content or file making toFile()
                // throw, leaves the name empty instead of aborting the flow.
                val filePath = try {
                    if (parsedUri.scheme == ContentResolver.SCHEME_CONTENT) {
                        // A null cursor or an empty result also yields an empty name.
                        context.contentResolver.query(parsedUri, null, null, null, null)?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                            } else ""
                        } ?: ""
                    } else {
                        parsedUri.toFile().path
                    }
                } catch (ex: Exception) {
                    ""
                }

                // The media item still uses the original URI; only the stored name comes from the
                // lookup, and playingPath() relies on it for the video check.
                filePaths = listOf(filePath).toMutableList()
                mediaItems = listOf(MediaItem.Builder().setUri(fileUri.toUri()).build())
            }

            // The emission only signals that the lists are ready; onEach runs in the collector's
            // context, not on IO, so the player and view are touched there.
            emit(Unit)
        }
            .flowOn(Dispatchers.IO)
            .onEach {
                // An empty shared list leaves filePaths empty, so nothing is prepared and no
                // notification or listener is created.
                if (filePaths.lastOrNull() != null) {
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(C.CONTENT_TYPE_MUSIC)
                        .setUsage(C.USAGE_MEDIA)
                        .build()

                    // Items are set and prepared before seeking, so itemIndex refers to a position
                    // in the list just set.
                    player.apply {
                        setMediaItems(mediaItems)
                        prepare()
                        seekToDefaultPosition(itemIndex)
                        // The true flag lets the player handle audio focus itself.
                        audioComponent?.setAudioAttributes(audioAttributes, true)
                        playWhenReady = true

                        viewState.showMedia(player)
                        viewState.showPlaybackError()

                        viewState.setBuffering(isPlaying)
                        viewState.setTitle(playbackParameters.speed.toString() + "x")

                        updateFileInfo()

                        viewState.setPlaying(!isVideoFile())
                    }

                    // Speed controls are laid out from the orientation at start-up and the type of
                    // the starting item.
                    val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    viewState.setSpeedState(isPortrait, isVideoFile())

                    val intent = Intent(context, MediaPlayerNotificationService::class.java)
                    val channelName = context.getString(R.string.app_player_channel_name)
                    val notificationProvider = NotificationProvider()
                    val tag = MediaServiceCallback(this, intent)

                    // Building also creates the notification channel
                    notificationPlayer = PlayerNotificationManager.Builder(context, PLAYER_NOTIFICATION_ID, channelName, notificationProvider)
                        .setChannelNameResourceId(R.string.app_player_channel_name)
                        .setChannelDescriptionResourceId(R.string.app_channel_description)
                        .setChannelImportance(NotificationUtil.IMPORTANCE_LOW)
                        .setNotificationListener(tag)
                        .setSmallIconResourceId(R.drawable.ic_player_placeholder_audio)
                        .setPlayActionIconResourceId(R.drawable.exo_notification_play)
                        .setPauseActionIconResourceId(R.drawable.exo_notification_pause)
                        .setStopActionIconResourceId(R.drawable.exo_notification_stop)
                        .setRewindActionIconResourceId(R.drawable.exo_notification_rewind)
                        .setFastForwardActionIconResourceId(R.drawable.exo_notification_fastforward)
                        .setPreviousActionIconResourceId(R.drawable.exo_notification_previous)
                        .setNextActionIconResourceId(R.drawable.exo_notification_next)
                        .build()
                    // An increment of 0 keeps the rewind and fast-forward actions out of the
                    // notification.
                    notificationPlayer?.setRewindIncrementMs(0)
                    notificationPlayer?.setFastForwardIncrementMs(0)
                    notificationPlayer?.setUseNextActionInCompactView(true)
                    // Attaching the player is what makes the manager post and refresh the
                    // notification; release() detaches it with setPlayer(null).
                    notificationPlayer?.setPlayer(player)

                    playerListener = PlayerEventListener(this)
                    player.addListener(playerListener!!)

                    // Runs last, so the view's controls reflect the prepared player and the filled
                    // filePaths.
                    expand()
                }
            }
            .launchIn(presenterScope)

        // Each dialog state change re-evaluates the mute flag. Example: expanded, portrait and an
        // inactive dialog give setMuted(true); a collapsed view gives false whatever the state.
        appStateSource.observeState()
            .onEach { state ->
                val canShowHint = !isCollapsed && isPortrait()
                isActive = state == DialogState.ACTIVE
                viewState.setMuted(!isActive && canShowHint)
            }
            .launchIn(presenterScope)

        // Only the last value of a burst arriving within 100 ms reaches isVisible.
        settings.state
            .debounce(100L)
            .onEach { isVisible = it }
            .launchIn(presenterScope)

        eventBus.observe("player")
            .distinctUntilChanged() // the store's every write emits again: one tooltip, not one a write
            .onEach {
                if (it) {
                    viewState.showPlayer()
                }
            }
            .launchIn(presenterScope)

        // The empty list this handler emits at the end is dropped by the filter, so the reset does
        // not run the handler again.
        playlistRepository.removedPaths
            .filter { it.isNotEmpty() }
            .onEach { paths ->
                val playerPaths = ArrayList<String?>()
                // Paths are read from the player rather than filePaths, so URI paths of the queued
                // items are what get matched.
                val itemCount = player.mediaItemCount
                for (i in 0 until itemCount) {
                    playerPaths.add(player.getMediaItemAt(i).playbackProperties?.uri?.path)
                }

                val indexes = ArrayList<Int>()
                // Only the first matching position is taken for each path. Example: player paths
                // [a, b, c] and removed [c, a] give indexes [2, 0].
                for (path in paths) {
                    val playerPath = playerPaths.firstOrNull { it == path }
                    if (playerPath != null) {
                        indexes.add(playerPaths.indexOf(playerPath))
                    }
                }

                if (indexes.isNotEmpty()) {
                    // Highest index first so earlier removals don't shift later ones
                    for (index in indexes.sortedWith(reverseOrder())) {
                        // filePaths is rebuilt from the player's playlist before each removal,
                        // then the same index is dropped from the player and the list.
                        filePaths.clear()
                        filePaths.addAll(player.getPlaylistPaths())
                        player.removeMediaItem(index)
                        filePaths.removeAt(index)
                    }
                }

                playlistRepository.removedPaths.emit(emptyList())
            }
            .launchIn(presenterScope)

        val receiver = NotificationClearReceiver(this)
        clearReceiver = receiver
        // Delivers the notification's clear broadcast to this presenter; release() unregisters it.
        context.registerReceiver(
            receiver,
            IntentFilter("media_player_notification_broadcast_action")
        )

        analytics.logEvent("player_open", emptyMap())
    }

    /**
     * Switches the view to the full layout; setFullscreen follows whether the current item is a
     * video.
     */
    fun expand() {
        isCollapsed = false

        val isPortrait = isPortrait()
        viewState.setRepeatState(isPortrait, false)
        viewState.setNextPrevEnabled(false, player.isPlaying)
        viewState.setControlsState(true, showPlaylist, isPortrait)
        viewState.setFullscreen(isVideoFile())
        updateFileInfo()

        player.apply {
            viewState.setBuffering(player.isPlaying)
        }

        viewState.setPlaying(!isVideoFile())
    }

    /**
     * Switches the view to the compact layout; the speed menu is hidden before the file info
     * update and shown again after it.
     */
    fun collapse() {
        isCollapsed = true

        viewState.setRepeatState(true, true)
        viewState.setNextPrevEnabled(true, player.isPlaying)

        val isPortrait = isPortrait()
        viewState.setControlsState(false, showPlaylist, isPortrait)
        viewState.hideSpeedMenu()

        updateFileInfo()

        viewState.showSpeedMenu()

        // Logs the current item's extension with the collapse event.
        analytics.logEvent("player_collapse_click", mapOf("file_format" to FileTypes.getExtension(getCurrentPath())))
    }

    /**
     * Detaches everything set up in onFirstViewAttach and empties the shared list; nulling each
     * reference keeps a second call from removing or unregistering twice.
     */
    fun release() {
        player.clearMediaItems()

        notificationPlayer?.setPlayer(null)
        notificationPlayer = null

        playerListener?.let { player.removeListener(it) }
        playerListener = null

        clearReceiver?.let { context.unregisterReceiver(it) }
        clearReceiver = null

        isClosed = true

        viewState.setRepeatState(true, true)
        playlistRepository.setFiles(emptyList())

        analytics.logEvent("player_close", emptyMap())
    }

    fun updateTitle() {
        val itemIndex = player.currentWindowIndex // the item playing now: next/previous and the queue move it
        // Nothing is selected when filePaths is empty.
        if (filePaths.isNotEmpty()) {
            viewState.showMessage(itemIndex, playingPath(), true)
        }
    }

    /**
     * Returns false when filePaths is empty.
     */
    fun isVideoFile(): Boolean = filePaths.isNotEmpty() && FileTypes.isVideo(FileTypes.getExtension(playingPath()))

    /** The playlist removes items from the player alone, so the path is the playing item's; a content URI keeps its display name. */
    private fun playingPath(): String = if (fileUri.isNotEmpty()) filePaths.last() else getCurrentPath()

    /**
     * Refreshes the view after the current item changes; called from the notification's title
     * callback as well, so each notification refresh updates it.
     */
    fun updateControls() {
        updateFileInfo()

        val currentPath = getCurrentPath()
        // Example: filePaths [a, b, c] with b playing gives index 1, so progress is visible and
        // the view is locked; with c playing it is unlocked. A path not in the list gives -1 and
        // sets both to true.
        viewState.setProgressVisible(filePaths.indexOf(currentPath) != 0)
        viewState.setLocked(filePaths.size - 1 != filePaths.indexOf(currentPath))

        viewState.showSpeedMenu()

        viewState.setPlaying(!isVideoFile())
        // The layout follows the item that plays, as when the player is opened at it
        viewState.setSpeedState(isPortrait(), isVideoFile())
        // Fullscreen is applied only in the expanded layout.
        if (!isCollapsed) viewState.setFullscreen(isVideoFile())

        viewState.hideMenu()

        val currentIndex = player.currentWindowIndex
        val nexIndex = player.nextWindowIndex
        // The next title is shown only when the next index is higher. Example: at the last item
        // nextWindowIndex is C.INDEX_UNSET (-1), and with a wrapping repeat it is 0, so both show
        // an empty title.
        val nexTitle = if (currentIndex < nexIndex) {
            player.getMediaItemAt(nexIndex).playbackProperties?.uri?.path?.let { FileTypes.getFileName(it) }
                ?: ""
        } else {
            ""
        }
        viewState.showUrl(nexTitle)
    }

    /**
     * Video items load the file path itself, audio items their album art URI; each falls back to
     * its own type icon on error.
     */
    fun loadThumbnail(imageView: ImageView) {
        val options = MultiTransformation(
            CenterCrop(),
            RoundedCorners(
                context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius_xs)
            )
        )
        // Center-crop is applied before the rounded corners, so the rounding fits the cropped
        // square.
        val request = if (isVideoFile()) {
            Glide.with(imageView)
                .load(getCurrentPath())
                .error(R.drawable.ic_app_type_video)
        } else {
            Glide.with(imageView)
                .load(getAlbumArtUri(File(getCurrentPath()), context))
                .error(R.drawable.ic_app_type_audio)
        }

        request.apply(RequestOptions.bitmapTransform(options)).into(imageView)
    }

    fun updateFileInfo() {
        // The name comes from the current item's URI path and is empty when there is no current
        // item.
        val fileName = FileTypes.getFileName(player.currentMediaItem?.playbackProperties?.uri?.path ?: "")
        val artistName = getArtistName(File(getCurrentPath()), context)
        // Collapsed and expanded layouts take the same name and artist through different view
        // calls.
        if (isCollapsed) {
            viewState.setSubtitles(fileName, artistName)
        } else {
            viewState.showTitleAndSubtitle(fileName, artistName)
        }
    }

    /**
     * For a content URI this is the URI's path, not the display name kept in filePaths.
     */
    fun getCurrentPath(): String = player.currentMediaItem?.playbackProperties?.uri?.path ?: ""

    fun isPortrait() = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    inner class NotificationProvider : PlayerNotificationManager.MediaDescriptionAdapter {

        /**
         * Refreshing the title also refreshes the view's controls.
         */
        override fun getCurrentContentTitle(player: Player): CharSequence {
            updateControls()
            return FileTypes.getFileName(getCurrentPath())
        }

        /**
         * The bitmap is returned synchronously, so the callback is never used.
         */
        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback
        ): Bitmap? {
            val thumbUri = if (filePaths.isNotEmpty()) {
                getAlbumArtUri(File(getCurrentPath()), context)
            } else {
                Uri.EMPTY
            }
            // Only a missing file falls back to the placeholder here; other exceptions from
            // getBitmap propagate.
            if (thumbUri != Uri.EMPTY) {
                try {
                    return MediaStore.Images.Media.getBitmap(context.contentResolver, thumbUri)
                } catch (ex: FileNotFoundException) {
                    // No album art, fall back to the placeholder
                }
            }
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_player_placeholder_audio)
            return if (drawable is BitmapDrawable) {
                drawable.bitmap
            } else {
                // Asserts the placeholder resource resolved, since drawing below needs it.
                drawable!!
                // Bitmap.createBitmap rejects sizes of zero or less, so a drawable without an
                // intrinsic size, reporting -1, is drawn into a 1×1 bitmap.
                val width = if (drawable.intrinsicWidth <= 0) 1 else drawable.intrinsicWidth
                val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            }
        }

        /**
         * No second line of text is shown in the notification.
         */
        override fun getCurrentContentText(player: Player): CharSequence? {
            return null
        }

        /**
         * Tapping the notification opens the activity from intentFactory; the fixed request code
         * lets later calls return the same PendingIntent, updated according to the flags.
         */
        override fun createCurrentContentIntent(player: Player): PendingIntent? {
            val intent = intentFactory.remindIntent()
            val flags = NotificationSetup.PendingIntentFlags.pendingIntentFlags()
            return PendingIntent.getActivity(context, -20220915, intent, flags)
        }
    }

    companion object {
        /**
         * The notification ID passed to the manager's builder.
         */
        private const val PLAYER_NOTIFICATION_ID = 20220121
    }

}
