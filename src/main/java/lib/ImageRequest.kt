/*
 * Collects options and a URI; into() then decodes on the given executor, casts the bitmap to type
 * and completes target. Any exception, including a null URI or options never applied, completes
 * listener exceptionally instead.
 */
package lib

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import java.util.concurrent.Executor

class ImageRequest(private val loader: ImageLoader, manager: ImageRequestManager, private val type: Class<*>, context: Context) {
    private lateinit var options: BitmapFactory.Options
    private var uri: Uri? = null

    fun apply(options: BitmapFactory.Options) = also { this.options = options }

    fun load(uri: Uri?) = also { this.uri = uri }

    fun into(target: ImageFuture, listener: ImageFuture, executor: Executor) = executor.execute {
        try {
            target.complete(type.cast(loader.decode(uri!!, options)))
        } catch (e: Exception) {
            listener.completeExceptionally(e)
        }
    }
}
