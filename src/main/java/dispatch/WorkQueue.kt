/*
 * Fixed ring buffer of tasks for one worker. The owner adds with push, consumers take in order
 * with pop, and other threads can remove single slots with stealAt. The producer and consumer
 * indices only grow; the low seven bits pick the slot. A counter of blocking tasks is kept in step
 * on every add and removal.
 */
package dispatch

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class WorkQueue {
    /**
     * The string names must match the volatile fields below, or creating the updaters fails when
     * the class initialises.
     */
    companion object {
        val lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(
            WorkQueue::class.java, Any::class.java, "lastScheduledTask"
        )

        val producerIndexUpdater = AtomicIntegerFieldUpdater
            .newUpdater(WorkQueue::class.java, "producerIndex")

        val consumerIndexUpdater = AtomicIntegerFieldUpdater
            .newUpdater(WorkQueue::class.java, "consumerIndex")

        val blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater
            .newUpdater(WorkQueue::class.java, "blockingTasksInBuffer")
    }

    /**
     * 128 slots addressed by index and 0x7f, so index 130 maps to slot 2.
     */
    val buffer: AtomicReferenceArray<Task?> = AtomicReferenceArray(128)

    @Volatile
    private var lastScheduledTask: Any? = null

    @Volatile
    private var producerIndex = 0

    @Volatile
    private var consumerIndex = 0

    @Volatile
    private var blockingTasksInBuffer = 0

    fun push(task: Task): Task? {
        // With producerIndex 200 and consumerIndex 73 the difference is 127, so the queue counts
        // as full and the task is handed back to the caller instead of being stored.
        return if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            task
        }
        else {
            // Task mode 1 marks a blocking task
            if (task.taskContext.taskMode() == 1) {
                // The blocking count rises before the slot is written, so another thread can
                // briefly see a count higher than the stored tasks.
                blockingTasksInBufferUpdater.incrementAndGet(this)
            }

            /*
             * We need the loop below because we don't overwrite existing elements
             */
            val bufferIndex = producerIndexUpdater.get(this) and 0x7f
            // A consumer can advance consumerIndex before clearing the slot, so the producer waits
            // for the slot to empty rather than overwrite it.
            while (buffer.get(bufferIndex) != null) {
                Thread.yield()
            }

            // The slot is written before the index moves, so a consumer that sees the new index
            // finds the task in place.
            buffer.lazySet(bufferIndex, task)
            producerIndexUpdater.incrementAndGet(this)

            null
        }
    }

    fun pop(): Task? {
        while (true) {
            val currentIndex = consumerIndexUpdater.get(this)
            // Equal indices mean nothing is left to take.
            if (currentIndex - producerIndexUpdater.get(this) == 0) return null

            val bufferIndex = currentIndex and 0x7f
            // The CAS lets concurrent pops claim different indices; a loser rereads and retries.
            if (consumerIndexUpdater.compareAndSet(this, currentIndex, currentIndex + 1)) {
                /*
                 * If we've just read null, then we're racing with producer.
                 */
                val task = buffer.getAndSet(bufferIndex, null) ?: continue
                if (task.taskContext.taskMode() == 1) {
                    blockingTasksInBufferUpdater.decrementAndGet(this)
                }
                return task
            }
        }
    }

    /**
     * Removes the task at a given index only if its blocking mode matches, returning null for an
     * empty slot, a mismatch, or a task another thread took first.
     */
    fun stealAt(index: Int, blocking: Boolean): Task? {
        val bufferIndex = index and 0x7f
        val task = buffer.get(bufferIndex)
        if (
            task != null &&
            ((task.taskContext.taskMode() == 1) == blocking)
        ) {
            var taken = false
            // The CAS is retried while the same task still sits in the slot; once it changes,
            // another thread has taken it.
            do {
                if (buffer.compareAndSet(bufferIndex, task, null)) {
                    taken = true
                    break
                }
            } while (buffer.get(bufferIndex) === task)
            if (taken) {
                // Only blocking tasks are counted, so non-blocking steals leave the counter alone.
                if (blocking) blockingTasksInBufferUpdater.decrementAndGet(this)
                return task
            }
            return null
        }
        return null
    }
}
