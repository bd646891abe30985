package a

import okhttp3.Headers.Companion.headersOf

class oj1(namesAndValues: Array<String>, marker: Any?) {
    val a = headersOf(*namesAndValues)
}
