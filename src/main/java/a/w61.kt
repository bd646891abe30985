package a

class w61<T> {
    val a = a71()
}
