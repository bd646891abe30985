/*
 * Extends Notification.Builder with public holders, a Notification whose icon is used and two
 * RemoteViews, which build() copies into the builder, so they must be set before building.
 */
package lib

import android.app.Notification
import android.content.Context
import android.widget.RemoteViews

class NotificationBuilder(context: Context, channelId: String) : Notification.Builder(context, channelId) {
    @JvmField val notification = Notification()
    @JvmField var contentView: RemoteViews? = null
    @JvmField var bigContentView: RemoteViews? = null

    override fun build(): Notification {
        setSmallIcon(notification.icon)
        setCustomContentView(contentView)
        setCustomBigContentView(bigContentView)
        return super.build()
    }
}
