package a

import android.content.*
import android.os.IBinder

class k61(private val a: Context, private val b: Intent) : ServiceConnection {
    private val c = ArrayList<f61>()
    private var d: IBinder? = null

    fun a(task: f61) {
        d?.let { return task.a(it) }
        c.add(task)
        if (c.size == 1) a.bindService(b, this, Context.BIND_AUTO_CREATE)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        d = service
        c.forEach { it.a(service) }
        c.clear()
    }

    override fun onServiceDisconnected(name: ComponentName?) {}
}
