/*
 * Holds the NotificationManager and, for side-channel delivery, a handler thread that passes each
 * message's NotifyTask to every service answering the side-channel bind action. Each service is
 * bound, sent one one-way binder call and then unbound. The companion holds a shared side-channel
 * slot and its lock object.
 */
package lib

import android.app.*
import android.content.*
import android.os.*

class NotificationPoster(@JvmField val context: Context) {
    // The !! makes construction throw if the system returns no NotificationManager.
    @JvmField val manager = context.getSystemService(NotificationManager::class.java)!!

    class NotifyTask(val packageName: String, val id: Int, val tag: String?, val notification: Notification)

    // Calls notify() of each side channel service with the task of message 0.
    class SideChannelManager(context: Context) {
        @JvmField val handler = Handler(HandlerThread("SideChannel").apply { start() }.looper) { message ->
            val task = message.obj as NotifyTask
            val action = Intent("android.support.BIND_NOTIFICATION_SIDE_CHANNEL")
            for (info in context.packageManager.queryIntentServices(action, 0)) {
                context.bindService(Intent(action).setClassName(info.serviceInfo.packageName, info.serviceInfo.name), object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                        val data = Parcel.obtain()
                        data.writeInterfaceToken("android.support.v4.app.INotificationSideChannel")
                        data.writeString(task.packageName)
                        data.writeInt(task.id)
                        data.writeString(task.tag)
                        // A 1 precedes the notification, as AIDL-style parcels mark a non-null
                        // parcelable.
                        data.writeInt(1)
                        task.notification.writeToParcel(data, 0)
                        // FLAG_ONEWAY returns without a reply, so no reply parcel is passed and
                        // data can be recycled at once.
                        binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY)
                        data.recycle()
                        context.unbindService(this)
                    }

                    override fun onServiceDisconnected(name: ComponentName) {}
                }, Context.BIND_AUTO_CREATE)
            }
            true
        }
    }

    companion object {
        @JvmField val sideChannelLock = Any()
        @JvmField var sideChannel: SideChannelManager? = null
    }
}
