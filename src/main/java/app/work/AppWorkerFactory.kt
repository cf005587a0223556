/*
 * WorkManager factory that builds each worker from Koin, passing WorkerParameters as a definition
 * parameter.
 */
package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier

class AppWorkerFactory : WorkerFactory(), KoinComponent {

    /**
     * Koin's get throws when no definition matches the qualifier, so every worker class must be
     * registered.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        // Workers are registered in Koin under their class name
        return getKoin().get(StringQualifier(workerClassName)) { parametersOf(workerParameters) }
    }
}
