package medialists

import app.downloads.DownloadLinearViewObject
import app.downloads.HeaderViewObject
import app.files.ui2.VideoLinearViewObject
import app.content.Content
import download.DownloadItem
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.downloads.database.Database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import status.DownloadStatus

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaListsTest {
    @After
    fun tearDown() = stopKoin()

    private fun page(name: String) = Class.forName(name).getDeclaredConstructor().newInstance() as androidx.fragment.app.Fragment

    /** Video tab: a running video download on top (under its header), then the phone's videos, newest first. */
    @Test
    fun videoListShowsRunningDownloadsOnTopThenFiles() {
        mediaFile("old.mp4", age = 100); mediaFile("new.mp4"); mediaFile("song.mp3")
        val fragment = page("app.converter.ConverterFragment")
        hostList(fragment)
        runBlocking {
            GlobalContext.get().get<Database>().downloadDao().insertAll(listOf(DownloadItem(DownloadStatus.RUNNING, 50, 200, 0,
                "http://127.0.0.1/clip.mp4", "", "127.0.0.1", "clip", "mp4", Content.ActionAfter.NONE, "")))
        }
        settle()
        val rows = fragment.rows()
        assertEquals(listOf(HeaderViewObject::class, DownloadLinearViewObject::class, HeaderViewObject::class,
            VideoLinearViewObject::class, VideoLinearViewObject::class), rows.map { it::class })
        assertEquals("clip", (rows[1] as DownloadLinearViewObject).title)
        assertEquals(listOf("new.mp4", "old.mp4"), rows.drop(3).map { (it as VideoLinearViewObject).title })
    }
}
