/*
 * A subclass of the platform's decorated custom-view notification style that adds nothing.
 */
package lib

import android.app.Notification

class CustomViewStyle : Notification.DecoratedCustomViewStyle()
