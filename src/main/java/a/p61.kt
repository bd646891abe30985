package a

import java.util.concurrent.Executor

class p61(private val a: Executor, private val b: ReviewCompleteListener) {
    fun a(task: a71) = a.execute { b.a(task) }
}
