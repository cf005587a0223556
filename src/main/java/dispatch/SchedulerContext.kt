/*
 * Task context whose mode is the index it was built with; WorkQueue treats mode 1 as blocking.
 */
package dispatch

class SchedulerContext(val index: Int) : TaskContext {
    override fun taskMode(): Int = index

    override fun afterTask() {
    }
}
