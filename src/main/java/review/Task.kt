/*
 * A one-shot result holder. Setting a result or an exception marks it complete and drains the
 * listener queue; each entry is polled once, so it fires once. Listeners added later wait for
 * another notifyListeners call.
 */
package review

import java.util.concurrent.ConcurrentLinkedQueue

class Task {
    val listeners = ConcurrentLinkedQueue<ListenerEntry>()
    var result: Any? = null
        private set
    var exception: Exception? = null
        private set
    private var complete = false

    fun setResult(result: Any?) {
        this.result = result
        complete = true
        notifyListeners()
    }

    fun setException(error: Exception) {
        exception = error
        complete = true
        notifyListeners()
    }

    fun notifyListeners() {
        if (complete) generateSequence(listeners::poll).forEach { it.onComplete(this) }
    }
}
