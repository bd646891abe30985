/*
 * Records the app's package name and builds a review service connection only when
 * com.android.vending is installed; otherwise connection is null. The shared logger uses the tag
 * ReviewService.
 */
package review

import android.content.*
import android.content.pm.PackageManager

class ReviewClient(context: Context) {
    val packageName = context.packageName
    val connection: ReviewServiceConnection? = try {
        context.packageManager.getPackageInfo("com.android.vending", 0)
        ReviewServiceConnection(context, Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"))
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    companion object {
        val logger = Logger("ReviewService")
    }
}
