package a

class TaskCompletionSource<T> {
    val task = Task()
}
