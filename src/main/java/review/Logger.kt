/*
 * Formats the arguments with String.format and logs them under one tag.
 */
package review

import android.util.Log

class Logger(private val tag: String) {
    fun log(priority: Int, format: String, args: Array<Any?>) {
        Log.println(priority, tag, String.format(format, *args))
    }
}
