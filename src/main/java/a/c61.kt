package a

import android.app.*
import android.content.Intent
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity

class c61(val a: h61) {
    fun a(activity: Activity, confirmation: PendingIntent) {
        activity.startActivity(Intent(activity, PlayCoreDialogWrapperActivity::class.java).putExtra("confirmation_intent", confirmation))
    }
}
