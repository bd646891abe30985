package a

import android.content.*
import android.content.pm.PackageManager

class h61(context: Context) {
    val b = context.packageName
    val a_4: k61? = try {
        context.packageManager.getPackageInfo("com.android.vending", 0)
        k61(context, Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"))
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    companion object {
        val c = l61("ReviewService")
    }
}
