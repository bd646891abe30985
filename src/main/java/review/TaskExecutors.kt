/*
 * An executor that posts each runnable to the main looper.
 */
package review

import android.os.*
import java.util.concurrent.Executor

object TaskExecutors {
    val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }
}
