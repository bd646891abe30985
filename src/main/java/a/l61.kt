package a

import android.util.Log

class l61(private val a: String) {
    fun b(priority: Int, format: String, args: Array<Any?>) {
        Log.println(priority, a, String.format(format, *args))
    }
}
