package a

import java.nio.charset.Charset
import okhttp3.ResponseBody

class xj1(private val a: ResponseBody) {
    fun u() = ml1(a.source())

    fun n(): Charset = a.contentType()?.charset() ?: Charsets.UTF_8
}
