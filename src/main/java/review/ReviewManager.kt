/*
 * Starts the Play Core dialog wrapper activity, passing the confirmation PendingIntent as the
 * confirmation_intent extra that the wrapper reads.
 */
package review

import android.app.*
import android.content.Intent
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

class ReviewManager(val client: ReviewClient) {
    fun launchReviewFlow(activity: Activity, confirmation: PendingIntent) {
        activity.startActivity(Intent(activity, PlayCoreDialogWrapperActivity::class.java).putExtra("confirmation_intent", confirmation))
    }
}
