package a

import java.util.concurrent.ConcurrentLinkedQueue

class q61 : ConcurrentLinkedQueue<p61>() {
    fun a(entry: p61) {
        add(entry)
    }
}
