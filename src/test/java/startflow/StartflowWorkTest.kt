/*
 * Takes the first value of NewFilesRemindFlow.observe() from the app's Koin, then asks WorkManager
 * for the unique work named remind_new_files_worker_name. Exactly one entry in the ENQUEUED state
 * must exist.
 */
package startflow

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import remind.scheduling.NewFilesRemindFlow

/** WorkManager starts from App's configuration; the main screen's reminder flow puts the daily reminder on it. */
@RunWith(RobolectricTestRunner::class)
class StartflowWorkTest {
    @After fun tearDown() { stopKoin() }

    @Test fun dailyReminderIsScheduled() {
        // first() waits for one emission, and the test expects scheduling to have happened by
        // then.
        runBlocking { GlobalContext.get().get<NewFilesRemindFlow>().observe().first() }
        val work = WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosForUniqueWork("remind_new_files_worker_name").get()
        // single() fails on zero or several entries, so a duplicate enqueue under the unique name
        // also fails.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }
}
