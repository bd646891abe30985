package a

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class pj1(val a: HttpUrl) {
    class a_2 {
        private var a: HttpUrl? = null

        fun d(base: pj1?, input: String) {
            a = if (base == null) input.toHttpUrl() else base.a.resolve(input)
        }

        fun a() = pj1(a!!)
    }
}
