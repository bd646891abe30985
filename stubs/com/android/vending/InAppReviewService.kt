// Stand-in for the Play Store's review service: answers a request with the app's store page.
package com.android.vending

import android.app.*
import android.content.Intent
import android.net.Uri
import android.os.*

class InAppReviewService : Service() {
    private val messenger = Messenger(Handler(Looper.getMainLooper()) { request ->
        val page = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + request.data.getString("package_name")))
        val reply = Message.obtain()
        reply.data.putParcelable("confirmation_intent",
            PendingIntent.getActivity(this, 0, page, PendingIntent.FLAG_IMMUTABLE))
        request.replyTo.send(reply)
        true
    })

    override fun onBind(intent: Intent?) = messenger.binder
}
