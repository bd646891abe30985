/*
 * Binds to the review service lazily. Requests made before the connection wait in pending, and
 * only the first queued request calls bindService. On connection the binder is kept, every queued
 * request is sent in order, and later requests go straight through.
 */
package review

import android.content.*
import android.os.IBinder

class ReviewServiceConnection(private val context: Context, private val intent: Intent) : ServiceConnection {
    private val pending = ArrayList<ReviewFlowRequest>()
    private var binder: IBinder? = null

    fun request(task: ReviewFlowRequest) {
        binder?.let { return task.send(it) }
        pending.add(task)
        if (pending.size == 1) context.bindService(intent, this, Context.BIND_AUTO_CREATE)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        binder = service
        pending.forEach { it.send(service) }
        pending.clear()
    }

    override fun onServiceDisconnected(name: ComponentName?) {}
}
