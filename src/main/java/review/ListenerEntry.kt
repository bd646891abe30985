/*
 * Forwards a finished Task to its listener on the chosen executor.
 */
package review

import java.util.concurrent.Executor

class ListenerEntry(private val executor: Executor, private val listener: ReviewCompleteListener) {
    fun onComplete(task: Task) = executor.execute { listener.onComplete(task) }
}
