package a

import java.io.Closeable
import java.nio.charset.Charset
import okio.BufferedSource

class ml1(val a: BufferedSource) : Closeable by a {
    fun E(charset: Charset): String = a.readString(charset)
}
