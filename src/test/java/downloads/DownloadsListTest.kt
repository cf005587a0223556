/*
 * Checks the order in which the downloads list emits rows. It inserts six rows, one for each
 * status, straight into the Koin-provided database, then reads the list from
 * DownloadsFlowProvider's state flow. Koin is started inside the test and stopped after it, so
 * each run gets a fresh container.
 */
package downloads

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.content.Content
import app.files.downloads2.DownloadsFlowProvider
import download.DownloadItem
import fh.AppKoinConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.galvivik.helper.lib.downloads.database.Database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import status.DownloadStatus
import status.DownloadStatus.*

/** The downloads list: active rows first, then waiting, paused and failed ones; finished rows are not listed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadsListTest {
    // Koin's global context must be stopped after each test, because a second startKoin fails
    // while one is already running.
    @After
    fun tearDown() = stopKoin()

    @Test
    fun listGroupsDownloadsByStatus() = runBlocking {
        startKoin(AppKoinConfig(ApplicationProvider.getApplicationContext()))
        val database = GlobalContext.get().get<Database>()
        // The rows differ only in status and name, and the name is what the assertion reads back.
        fun row(status: DownloadStatus, name: String) = DownloadItem(status, 0, 0, -1, "u", "", "d", name, "mp4", Content.ActionAfter.NONE, "")
        database.downloadDao().insertAll(listOf(row(ERROR, "e"), row(PAUSED, "p"), row(SUCCESS, "s"), row(PENDING, "w"), row(CONVERTING, "c"), row(RUNNING, "r")))
        // Waits for the first emission holding five rows, which are the six inserted minus the
        // SUCCESS one; any earlier emission taken before all rows were seen is skipped.
        val listed = DownloadsFlowProvider(database).state.first { it.size == 5 }
        // Rows were inserted as e, p, s, w, c, r, and the list must give RUNNING, CONVERTING,
        // PENDING, PAUSED, ERROR.
        assertEquals(listOf("r", "c", "w", "p", "e"), listed.map { it.name })
    }
}
