package a

import android.app.PendingIntent
import com.telrelia.samp.install.activity.LauncherActivity

class ReviewCompleteListener(private val a: LauncherActivity) {
    fun a(task: a71) {
        if (task.e == null) a.reviewManager.a(a, task.d as PendingIntent)
        else h61.c.b(6, "requestReviewFlow failed: %s", arrayOf<Any?>(task.e))
    }
}
