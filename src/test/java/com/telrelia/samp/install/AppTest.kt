/*
 * Robolectric tests for LauncherActivity: its start screen, its buttons, links read from a remote
 * list over HTTPS, the in-app review flow and posted push notifications. A MockWebServer acts as
 * both HTTPS proxy and origin, reached through system properties and a per-test trust store that
 * clear() removes afterwards. Background work is awaited by idling the main looper or by polling
 * with short sleeps.
 */
package com.telrelia.samp.install

import android.app.*
import android.content.*
import android.content.pm.*
import android.graphics.drawable.BitmapDrawable
import android.view.View.*
import android.widget.*
import com.android.vending.InAppReviewService
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.jekmant.shoxlauncher.R
import com.telrelia.samp.install.activity.LauncherActivity
import com.telrelia.samp.install.service.NotificationService
import java.awt.image.BufferedImage
import java.io.File
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import okhttp3.mockwebserver.*
import okhttp3.tls.*
import okio.Buffer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    // Packages are installed before setup() drives the activity's lifecycle, so the activity sees
    // them from onCreate on.
    private fun start(vararg installed: String): LauncherActivity {
        installed.forEach { shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = it }) }
        return Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    }

    // Runs main-looper work that is due within the given seconds; idle(0) runs only what is due
    // now.
    private fun idle(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    @After
    fun clear() {
        server.shutdown()
        // System properties outlive the test instance, so leaving them set would route the next
        // test through a stopped proxy.
        listOf("https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore").forEach(System::clearProperty)
    }

    @Test
    fun startScreen() {
        val activity = start()
        assertEquals("BAIXAR LAUNCHER", activity.downloadButton.text)
        assertEquals(SYSTEM_UI_FLAG_IMMERSIVE_STICKY or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or SYSTEM_UI_FLAG_HIDE_NAVIGATION,
            activity.window.decorView.systemUiVisibility)
        // Startup must have enabled the review dialog wrapper component.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, PlayCoreDialogWrapperActivity::class.java)))
    }

    @Test
    fun startsTheGame() {
        val activity = start("com.jekmant.shoxgame")
        assertEquals("INICIAR LAUNCHER", activity.downloadButton.text)
        activity.downloadButton.performClick()
        assertEquals("com.jekmant.shoxlauncher.SuperMainActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun serve(vararg lists: String) {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("admin.links.example").build()
        // With tunnelProxy true, the server expects a proxy CONNECT before it switches the socket
        // to TLS.
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true)
        for (list in lists) {
            // Each fetch therefore uses two responses: one that answers CONNECT and upgrades to
            // TLS, then one with the list body.
            server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END))
            server.enqueue(MockResponse().setBody(list))
        }
        // The certificate goes into a JKS file with an empty password, which becomes the JVM trust
        // store so that TLS to the mock server is accepted.
        val trust = File("target/trust.jks")
        KeyStore.getInstance("JKS").apply { load(null, null); setCertificateEntry("links", certificate.certificate) }
            .store(trust.outputStream(), charArrayOf())
        System.setProperty("javax.net.ssl.trustStore", trust.path)
        System.setProperty("https.proxyHost", server.hostName)
        System.setProperty("https.proxyPort", server.port.toString())
    }

    // Clicks the button, checks the wait dialog, waits up to about ten seconds for it to close,
    // and returns the started activity's URI, or null if none was started.
    private fun open(button: Button): String? {
        button.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertEquals("Aguarde...", shadowOf(dialog).message)
        repeat(1000) { if (dialog.isShowing) idle(0).also { Thread.sleep(10) } }
        assertFalse(dialog.isShowing)
        return shadowOf(button.context as Activity).nextStartedActivity?.dataString
    }

    @Test
    fun opensLinksOfTheRemoteList() {
        // Each click uses one served copy; the download, tutorial and discord buttons must open
        // entries 0, 1 and 2.
        val list = """[{"link":"d:"},{"link":"t:"},{"link":"c:"}]"""
        serve(list, list, list)
        val activity = start()
        assertEquals(listOf("d:", "t:", "c:"), listOf(activity.downloadButton, activity.tutorialButton, activity.discordButton).map(::open))
    }

    @Test
    fun logsShortListMissingLinkAndNoAnswer() {
        // Two lists, each with a link only in entry 0: discord's entry 2 is past the end,
        // tutorial's entry 1 has no link, and after shutdown the download click gets no answer;
        // four JsonTask logs are expected.
        serve(*Array(2) { """[{"link":"d:"},{}]""" })
        val activity = start()
        assertNull(open(activity.discordButton))
        assertNull(open(activity.tutorialButton))
        server.shutdown()
        assertNull(open(activity.downloadButton))
        assertEquals(4, ShadowLog.getLogsForTag("JsonTask").size)
    }

    @Test
    fun reviewFailsWithoutPlayStore() {
        // No com.android.vending is installed here, so ReviewClient has no connection; five
        // seconds of looper time must log a ReviewException failure and start nothing.
        val activity = start()
        idle(5)
        assertTrue(ShadowLog.getLogsForTag("ReviewService").last().msg.startsWith("requestReviewFlow failed: review.ReviewException"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun reviewFlowRunsThroughPlayStore() {
        val service = Robolectric.setupService(InAppReviewService::class.java)
        val bind = Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending")
        // Binding the Play Store review intent now reaches the stub service's messenger binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(service, service.javaClass), service.onBind(bind))
        val activity = start("com.android.vending")
        idle(5)
        val started = shadowOf(activity).nextStartedActivity
        val confirmation = started.getParcelableExtra<PendingIntent>("confirmation_intent")!!
        assertEquals("market://details?id=com.jekmant.shoxlauncher", shadowOf(confirmation).savedIntent.dataString)
        // Building the wrapper runs onCreate, which must start the confirmation's IntentSender for
        // a result.
        val wrapper = Robolectric.buildActivity(PlayCoreDialogWrapperActivity::class.java, started).setup().get()
        assertEquals(confirmation.intentSender, shadowOf(wrapper).lastIntentSenderRequest.intentSender)
    }

    // Pushes through the stub service, which handles the push on a worker thread, so this polls
    // for about five seconds before reading notification id 1.
    private fun push(image: String?): Notification {
        val intent = Intent().putExtra("gcm.notification.title", "Novidade").putExtra("gcm.notification.body", "Aberto")
            .putExtra("gcm.notification.image", image).putExtra("action", "shox.example").putExtra("buttonText", "Abrir")
        Robolectric.buildService(NotificationService::class.java, intent).create().startCommand(0, 1)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java))
        repeat(500) { if (posted.size() == 0) Thread.sleep(10) }
        return posted.getNotification(1)
    }

    // Inflates the views and returns the image width, the title text and the body text.
    private fun shown(views: RemoteViews) = views.apply(app, null).run {
        listOf((findViewById<ImageView>(R.id.img).drawable as BitmapDrawable).bitmap.width,
            findViewById<TextView>(R.id.title).text, findViewById<TextView>(R.id.text).text)
    }

    @Test
    fun postsThePush() {
        val png = Buffer()
        // Serves a 7-pixel-wide image; a width of 7 in the views shows the image was kept at its
        // own size.
        ImageIO.write(BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png.outputStream())
        server.enqueue(MockResponse().setBody(png))
        val notification = push(server.url("/").toString())
        assertEquals("launcher_notification", notification.channelId)
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags and Notification.FLAG_AUTO_CANCEL)
        assertEquals(R.drawable.logo_launcher, notification.smallIcon.resId)
        for (views in listOf(notification.contentView, notification.bigContentView)) assertEquals(listOf(7, "Novidade", "Aberto"), shown(views))
        val button = notification.bigContentView.apply(app, null).findViewById<Button>(R.id.button)
        assertEquals("Abrir", button.text)
        button.performClick()
        assertEquals("https://shox.example", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun postsThePushWithoutImage() {
        // Without an image, the view still shows a bitmap, expected to be 48 pixels wide.
        assertEquals(48, shown(push(null).contentView)[0])
    }
}
