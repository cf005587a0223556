/*
 * Adapts a Runnable into a Task carrying its submission time and context, so the scheduler can run
 * it and notify the context afterwards.
 */
package dispatch

import coroutines.DebugStrings

class TaskWrapper(
    val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : Task(submissionTime, taskContext) {
    override fun run() {
        // afterTask runs even when the block throws, and the exception still propagates to the
        // worker.
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    /**
     * Produces text of the form Task[ClassName@hexaddress, submissionTime, context].
     */
    override fun toString(): String = buildString {
        append("Task[")
        append(block.javaClass.simpleName)
        append('@')
        append(DebugStrings.hexAddress(block))
        append(", ")
        append(submissionTime)
        append(", ")
        append(taskContext)
        append(']')
    }
}
