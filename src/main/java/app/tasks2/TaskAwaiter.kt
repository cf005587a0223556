/*
 * Suspends until a Play services Task finishes and returns its result. A task that is already
 * complete resolves at once, and its exception is checked before cancellation.
 */
package app.tasks2

import app.taskcallbacks.TaskCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

suspend fun <T> await(task: Task<T>): T {
    if (task.isComplete) {
        val exception = task.exception
        if (exception != null) {
            throw exception
        }
        if (task.isCanceled) {
            throw CancellationException("Task $task was cancelled normally.")
        }
        return task.result
    }
    return suspendCancellableCoroutine { cancellable ->
        task.addOnCompleteListener(DirectExecutor, TaskCompleteListener(cancellable))
    }
}
