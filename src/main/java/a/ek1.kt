package a

import java.nio.charset.Charset
import okhttp3.internal.readBomAsCharset
import okhttp3.internal.toImmutableMap

object ek1 {
    fun <K, V> E(map: Map<K, V>) = map.toImmutableMap()

    fun x(source: ml1, charset: Charset) = source.a.readBomAsCharset(charset)
}
