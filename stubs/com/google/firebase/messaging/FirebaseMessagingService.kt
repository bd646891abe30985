// Stand-in for Firebase's push service base: a started intent's extras are the push, handled on a worker thread.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder
import lib.PushMessage

open class FirebaseMessagingService : Service() {
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Thread {
            onMessageReceived(PushMessage(intent.extras!!))
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }

    /**
     * Takes a PushMessage, where Firebase's class passes a RemoteMessage.
     */
    open fun onMessageReceived(remoteMessage: PushMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
