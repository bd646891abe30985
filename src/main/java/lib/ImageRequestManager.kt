/*
 * Pairs a loader with a context, and shares one static BitmapFactory.Options among all callers.
 */
package lib

import android.content.Context
import android.graphics.BitmapFactory

class ImageRequestManager(@JvmField val loader: ImageLoader, @JvmField val context: Context) {
    companion object {
        @JvmField val bitmapOptions = BitmapFactory.Options()
    }
}
