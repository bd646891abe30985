package a

import android.os.*

class f61(private val a: h61, private val b: w61<*>, private val c: w61<*>) {
    fun a(binder: IBinder) {
        val request = Message.obtain()
        request.data.putString("package_name", a.b)
        request.replyTo = Messenger(Handler(Looper.getMainLooper()) { reply ->
            c.a.a(reply.data.getParcelable<Parcelable>("confirmation_intent"))
            true
        })
        try {
            Messenger(binder).send(request)
        } catch (e: RemoteException) {
            b.a.b(e)
        }
    }
}
