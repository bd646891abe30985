/*
 * On success, starts the review flow with the task result cast to PendingIntent; on failure, logs
 * the exception through the ReviewService logger.
 */
package review

import android.app.PendingIntent
import android.util.Log
import com.telrelia.samp.install.activity.LauncherActivity

class ReviewCompleteListener(private val activity: LauncherActivity) {
    fun onComplete(task: Task) {
        if (task.exception == null) activity.reviewManager.launchReviewFlow(activity, task.result as PendingIntent)
        else ReviewClient.logger.log(Log.ERROR, "requestReviewFlow failed: %s", arrayOf<Any?>(task.exception))
    }
}
