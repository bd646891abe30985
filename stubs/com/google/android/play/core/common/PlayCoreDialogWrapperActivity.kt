// Stand-in for Play Core's review dialog wrapper: starts the confirmation intent, finishes on its result.
package com.google.android.play.core.common

import android.app.*
import android.content.*
import android.content.pm.PackageManager.*
import android.os.Bundle

class PlayCoreDialogWrapperActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val confirmation = intent.getParcelableExtra<PendingIntent>("confirmation_intent")!!
        startIntentSenderForResult(confirmation.intentSender, 0, null, 0, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = finish()

    companion object {
        fun a(context: Context) = context.packageManager.setComponentEnabledSetting(ComponentName(context,
            PlayCoreDialogWrapperActivity::class.java), COMPONENT_ENABLED_STATE_ENABLED, DONT_KILL_APP)
    }
}
