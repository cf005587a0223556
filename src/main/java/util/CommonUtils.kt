/*
 * Groups unrelated static helpers: hex digit decoding, Room helpers that run a Callable off the
 * caller's thread or re-run it as a Flow on table invalidation, an HTTP method check, resuming a
 * continuation from a dispatched task, and a counter that wraps. Both execute overloads call the
 * Callable directly when the database is open and a transaction is active. The file-level
 * suppressions let the code reach internal members of Room and kotlinx.coroutines, such as
 * TransactionElement, DispatchedTask and the thread-context functions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package util

import android.os.CancellationSignal
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.withContext

class CommonUtils {
    companion object {
        @JvmField
        val HEX_DIGIT_CHARS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmStatic
        fun decodeHexDigit(c: Char): Int {
            // Both cases are accepted, so 'B' and 'b' both give 11; any other character throws
            // IllegalArgumentException.
            return when (c) {
                in '0'..'9' -> c - '0'
                in 'a'..'f' -> c - 'a' + 10
                in 'A'..'F' -> c - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $c")
            }
        }

        /** Emits the result of [callable] now and again each time one of [tableNames] changes. */
        @JvmStatic
        fun <R> createFlow(db: RoomDatabase, tableNames: Array<String>, callable: Callable<R>): Flow<R> {
            // The flow is cold, so each collector gets its own channel and observer and runs its
            // own queries.
            return flow {
                // Because the channel is conflated, several invalidations that arrive while a
                // query runs collapse into one pending signal and cause a single re-run.
                val changes = Channel<Unit>(Channel.CONFLATED)
                val observer = object : InvalidationTracker.Observer(tableNames) {
                    override fun onInvalidated(tables: Set<String>) {
                        changes.trySend(Unit)
                    }
                }
                // This first signal makes the flow emit one value before any table has changed.
                changes.trySend(Unit)
                db.invalidationTracker.addObserver(observer)
                try {
                    for (change in changes) {
                        // The Callable runs on the query executor, and emit then happens back in
                        // the collector's context.
                        emit(withContext(db.queryExecutor.asCoroutineDispatcher()) { callable.call() })
                    }
                } finally {
                    // The observer is removed whether collection ends normally, fails or is
                    // cancelled.
                    db.invalidationTracker.removeObserver(observer)
                }
            }
        }

        /**
         * Runs [callable] on the database's query context, or directly when already inside an open
         * transaction. Cancelling the caller also cancels [cancellationSignal].
         */
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, cancellationSignal: CancellationSignal?, callable: Callable<R>): R {
            // Inside an open transaction the Callable runs on the current thread, so its work is
            // part of that transaction.
            if (db.isOpen && db.inTransaction()) {
                return callable.call()
            }
            // The transaction element is looked up, but the query context is used in any case.
            coroutineContext[TransactionElement]
            val context = db.queryExecutor.asCoroutineDispatcher()
            // The suspended caller is bridged to a job launched on the query dispatcher, which
            // resumes it with a value or an exception.
            return suspendCancellableCoroutine { continuation ->
                val job = GlobalScope.launch(context) {
                    try {
                        continuation.resume(callable.call())
                    } catch (exception: Throwable) {
                        // Any Throwable thrown by the Callable is passed back to the suspended
                        // caller.
                        continuation.resumeWithException(exception)
                    }
                }
                // If the caller is cancelled, the optional signal is cancelled too, which lets a
                // running query stop, and the launched job is cancelled as well.
                continuation.invokeOnCancellation {
                    cancellationSignal?.cancel()
                    job.cancel()
                }
            }
        }

        /** Runs [callable] on the database's transaction context, or directly when already inside an open transaction. */
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, callable: Callable<R>): R {
            if (db.isOpen && db.inTransaction()) {
                return callable.call()
            }
            coroutineContext[TransactionElement]
            // Outside a transaction the work goes to the transaction executor instead of the query
            // executor.
            return withContext(db.transactionExecutor.asCoroutineDispatcher()) {
                callable.call()
            }
        }

        @JvmStatic
        fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

        /** Resumes [delegate] with the state of [task], in the delegate's own thread context when [undispatched]. */
        @JvmStatic
        fun <T> resume(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
            // The stored state is turned into a Result: a failure when the task reports an
            // exceptional result, otherwise a success with its value.
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.getSuccessfulResult<T>(state))
            }
            // In the undispatched case, the delegate's thread-context elements are installed
            // around resumeWith and restored afterwards.
            if (undispatched) {
                val dispatched = delegate as DispatchedContinuation<T>
                val continuation = dispatched.continuation
                val context = continuation.context
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, oldValue)
                } else {
                    null
                }
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    // Restoring is skipped only when an undispatched completion exists and
                    // declines to clear the thread context.
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        @JvmStatic
        fun nextValue(value: Int): Int {
            // Values 1 through 9 step up by one, and every other value, 10, 0 or a negative
            // number, maps to 1. For example, 9 gives 10 and 10 gives 1.
            return when (value) {
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                else -> 1
            }
        }
    }
}
