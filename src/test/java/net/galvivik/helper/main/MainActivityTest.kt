package net.galvivik.helper.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.inject.IntentFactory
import com.example.savefromNew.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The app's start: Robolectric creates App (the manifest's application), then MainActivity as the launcher does. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After fun tearDown() { stopKoin() }

    private fun start(): MainActivity = allfiles.startOnFilesTab().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shownTab(activity: MainActivity) = activity.supportFragmentManager.fragments
        .single { it.tag in listOf("files_tag", "browser_tag", "clouds_tag") && !it.isHidden }.tag

    @Test fun bottomBarSwitchesTabs() {
        val activity = start()
        assertEquals("files_tag", shownTab(activity))
        activity.findViewById<android.view.View>(R.id.navigation_browser).performClick(); idle()
        assertEquals("browser_tag", shownTab(activity))
        activity.findViewById<android.view.View>(R.id.navigation_files).performClick(); idle()
        assertEquals("files_tag", shownTab(activity))
    }

    /** Issue 15 item 5: a reminder tapped while the app is closed (extra_open_player, no player to bring back) opens the first tab. */
    @Test fun reminderOnColdStartOpensFirstTab() {
        val main = allfiles.startOnFilesTab(GlobalContext.get().get<IntentFactory>().remindIntent())
        assertEquals("files_tag", shownTab(main.get()))
        main.close()
    }

    /** Run by tools/start.sh: the started screen as target/screenshots/main.png. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun screenshot() {
        val root = start().window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
