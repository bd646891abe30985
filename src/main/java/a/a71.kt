package a

class a71 {
    val b = q61()
    var d: Any? = null
    var e: Exception? = null
    private var f = false

    fun a(result: Any?) {
        d = result
        f = true
        c()
    }

    fun b(error: Exception) {
        e = error
        f = true
        c()
    }

    fun c() {
        if (f) generateSequence(b::poll).forEach { it.a(this) }
    }
}
