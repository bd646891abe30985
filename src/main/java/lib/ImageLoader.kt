/*
 * Decodes a bitmap from the URI, opened as a URL stream and closed afterwards, and throws
 * IllegalStateException on undecodable data; forContext pairs a loader with the application
 * context.
 */
package lib

import android.content.Context
import android.graphics.*
import android.net.Uri
import java.net.URL

class ImageLoader {
    fun decode(uri: Uri, options: BitmapFactory.Options): Bitmap =
        URL(uri.toString()).openStream().use { BitmapFactory.decodeStream(it, null, options) }
            ?: error("Not an image")

    companion object {
        @JvmStatic
        fun forContext(context: Context) = ImageRequestManager(ImageLoader(), context.applicationContext)
    }
}
