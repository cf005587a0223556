package net.galvivik.helper.main

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.inject.IntentFactory
import browser.waitFor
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
import status.DownloadStatus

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

    /** A reminder tapped while the app is closed (extra_open_player, no player to bring back) opens the first tab. */
    @Test fun reminderOnColdStartOpensFirstTab() {
        val main = allfiles.startOnFilesTab(GlobalContext.get().get<IntentFactory>().remindIntent())
        assertEquals("files_tag", shownTab(main.get()))
        main.close()
    }

    /** Recreated (a theme change, a rotation), MainActivity's Files tab gets back each of its kept calls: the unpaid user's banner and the rows. */
    @Test fun recreatedActivityKeepsItsFilesTab() {
        File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "kept.txt").writeText("kept")
        val main = allfiles.startOnFilesTab()
        fun files() = main.get().supportFragmentManager.findFragmentByTag("files_tag")!!.requireView()
        fun shown() = files().findViewById<ViewGroup>(R.id.fl_banner_container).run { isShown && childCount == 1 } &&
            files().findViewById<RecyclerView>(R.id.rv_all_files)?.adapter?.itemCount == 1
        waitFor { shown().takeIf { it } }
        main.recreate()
        waitFor { shown().takeIf { it } }
        main.close()
    }

    /** With the Clouds item hidden (the default), a running download's badge shows on the Files item. */
    @Test fun downloadBadgeShowsOnTheFilesItem() {
        val main = allfiles.startOnFilesTab()
        allfiles.queueDownloads(Triple("clip", "mp4", DownloadStatus.RUNNING))
        val filesItem = main.get().findViewById<View>(R.id.navigation_files)
        waitFor { filesItem.findViewById<View>(R.id.pb_badge)?.takeIf { it.isShown } }
        main.close()
    }

    /**
     * Run by tools/start.sh: the app as Android starts it, from the manifest's launcher (SplashActivity), following
     * where it routes (onboarding on a first start, else MainActivity); the screen it lands on as target/screenshots/main.png.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun screenshot() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher).setup()
        val next = browser.waitFor { shadowOf(splash.get()).peekNextStartedActivity()?.takeIf { splash.get().isFinishing } }
        splash.close()
        val landed = if (next.component!!.className == MainActivity::class.java.name) allfiles.startOnFilesTab(next)
            else Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
        val root = landed.get().window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshots").mkdirs()
        File("target/screenshots/main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        landed.close()
    }
}
