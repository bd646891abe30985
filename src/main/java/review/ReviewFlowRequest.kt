/*
 * Sends the service a message holding the package name, with a reply messenger on the main looper.
 * The reply's confirmation_intent becomes resultSource's task result; a RemoteException while
 * sending sets errorSource's task exception.
 */
package review

import android.os.*

class ReviewFlowRequest(private val client: ReviewClient, private val errorSource: TaskCompletionSource<*>, private val resultSource: TaskCompletionSource<*>) {
    fun send(binder: IBinder) {
        val request = Message.obtain()
        request.data.putString("package_name", client.packageName)
        request.replyTo = Messenger(Handler(Looper.getMainLooper()) { reply ->
            resultSource.task.setResult(reply.data.getParcelable<Parcelable>("confirmation_intent"))
            true
        })
        try {
            Messenger(binder).send(request)
        } catch (e: RemoteException) {
            errorSource.task.setException(e)
        }
    }
}
