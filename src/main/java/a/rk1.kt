package a

class rk1(private val a: sj1, private val b: uj1, forWebSocket: Boolean) {
    fun d() = wj1(xj1(a.newCall(b.a).execute().body!!))
}
