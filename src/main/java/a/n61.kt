package a

import android.os.*
import java.util.concurrent.Executor

object n61 {
    val a = Executor { Handler(Looper.getMainLooper()).post(it) }
}
