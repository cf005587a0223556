/*
 * LockFreeQueue specialised to Task, adding no behaviour.
 */
package dispatch

import concurrency.LockFreeQueue

class TaskQueue : LockFreeQueue<Task>()
