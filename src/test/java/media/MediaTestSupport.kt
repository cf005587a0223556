package media

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.player.ui.PlayerFragment
import net.galvivik.helper.main.MainActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.DataOutputStream
import java.io.File

/** Starts the app as it opens (App's Koin wiring, MainActivity with [intent] on its Files tab) with the silent player; MainActivity holds the player's container. */
fun startMediaHost(intent: android.content.Intent? = null): ActivityController<MainActivity> {
    useSilentPlayer()
    provideUnregistered()
    return allfiles.startOnFilesTab(intent)
}

/**
 * Robolectric decodes no media, and ExoPlayer's renderers then wait for data that never plays: at a moment
 * that depends on the machine's speed ExoPlayer fails with "stuck buffering", and the app closes the player
 * on that error. The app's player single therefore gets one renderer that reads no media: it is ready at
 * once, and its items, position, state and speed are still the ones the app's code sets.
 */
fun useSilentPlayer() = org.koin.core.context.loadKoinModules(org.koin.dsl.module {
    single<com.google.android.exoplayer2.ExoPlayer> {
        val silent = object : com.google.android.exoplayer2.NoSampleRenderer() {
            override fun getName() = "silent"
            override fun render(positionUs: Long, elapsedRealtimeUs: Long) = Unit
        }
        com.google.android.exoplayer2.SimpleExoPlayer.Builder(get(), com.google.android.exoplayer2.RenderersFactory { _, _, _, _, _ -> arrayOf(silent) }).build()
    }
})

/** The player MainActivity opened (showMediaPlayerById / showMediaPlayerForUri, as the Files lists and launch intents do). */
fun MainActivity.player(): PlayerFragment {
    settle()
    return supportFragmentManager.findFragmentByTag("MediaPlayerFragment") as PlayerFragment
}

/**
 * Closes the player as its notification's clear action does and frees ExoPlayer's thread, so no player of
 * this test keeps playing (and posting to the main looper) into the next one.
 */
fun AppCompatActivity.releasePlayer() {
    (supportFragmentManager.findFragmentByTag("MediaPlayerFragment") as? app.player.ui.PlayerFragment)
        ?.takeIf { it.view != null }?.presenter?.run { release(); player.release() }
    settle()
}

/** Lets background work (IO dispatcher, player thread) finish and runs the main looper. */
fun settle(rounds: Int = 15) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(20)
}

/** A silent PCM WAV file of 60 s. (Nothing decodes in tests, but the player's clock runs and may move on.) */
fun wav(dir: File, name: String): File = File(dir.apply { mkdirs() }, name).apply {
    val samples = 8000 * 60
    DataOutputStream(outputStream()).use { out ->
        fun int(v: Int) = out.writeInt(Integer.reverseBytes(v))
        fun short(v: Int) = out.writeShort(java.lang.Short.reverseBytes(v.toShort()).toInt())
        out.writeBytes("RIFF"); int(36 + samples * 2); out.writeBytes("WAVEfmt ")
        int(16); short(1); short(1); int(8000); int(16000); short(2); short(16)
        out.writeBytes("data"); int(samples * 2); out.write(ByteArray(samples * 2))
    }
}

/**
 * Types the player resolves that other areas have not registered in Koin yet (MainViewModel, the
 * subscription state controller, app.inject.IntentFactory): test stand-ins are declared only while
 * the app's own wiring lacks them.
 */
private fun provideUnregistered() {
    val koin = org.koin.core.context.GlobalContext.get()
    fun <T : Any> proxy(type: Class<T>, answer: (java.lang.reflect.Method) -> Any?): T =
        type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> answer(m) })
    if (runCatching { koin.get<app.viewmodel.MainViewModel>() }.isFailure)
        org.koin.core.context.loadKoinModules(org.koin.dsl.module { factory { app.viewmodel.MainViewModel() } })
    if (runCatching { koin.get<app.ui.dialog.DownloadDialogController>() }.isFailure)
        koin.declare(proxy(app.ui.dialog.DownloadDialogController::class.java) { m ->
            when {
                m.name == "observeState" -> kotlinx.coroutines.flow.flowOf(app.ui.dialog.DialogState.INACTIVE)
                m.returnType == kotlinx.coroutines.flow.Flow::class.java -> kotlinx.coroutines.flow.emptyFlow<Unit>()
                else -> null
            }
        }, allowOverride = true)
    if (runCatching { koin.get<app.inject.IntentFactory>() }.isFailure)
        koin.declare(proxy(app.inject.IntentFactory::class.java) { android.content.Intent() }, allowOverride = true)
}
