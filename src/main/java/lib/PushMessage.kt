/*
 * Splits a push's extras: the gcm.notification. title, body and image keys form the Notification,
 * and every other key maps to its string value in data.
 */
package lib

import android.os.Bundle

class PushMessage(extras: Bundle) {
    val notification = Notification(extras.getString("gcm.notification.title"), extras.getString("gcm.notification.body"),
        extras.getString("gcm.notification.image"))
    val data = extras.keySet().filterNot { it.startsWith("gcm.notification.") }.associateWith(extras::getString)

    class Notification(@JvmField val title: String?, @JvmField val body: String?, @JvmField val imageUrl: String?)
}
