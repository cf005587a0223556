/*
 * Constructs a ConvertWorker for Koin's worker registration from the scope's Context,
 * WorkerParameters and Storage. Each call returns a new worker instance.
 */
package app.convert

import android.content.Context
import androidx.work.WorkerParameters
import storage.Storage
import net.galvivik.helper.lib.convert.ConvertWorker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConvertWorkerDefinition : Function2<Scope, ParametersHolder, ConvertWorker> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConvertWorker {
        val context = scope.get<Context>()
        val workerParameters = scope.get<WorkerParameters>()
        val storage = scope.get<Storage>()
        return ConvertWorker(context, workerParameters, storage)
    }
}
