/*
 * Holds an executor that runs each task at once on the calling thread.
 */
package lib

import java.util.concurrent.Executor

object ImageExecutors {
    @JvmField val defaultExecutor = Executor { it.run() }
}
