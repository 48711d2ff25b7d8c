package app.router

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.trex.bookmarkspss.MainActivity
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import router.RouterStandIn

/**
 * Starts the router stand-in, saves its 127.0.0.1 address as the router IP, and starts MainActivity
 * from the manifest's launcher intent, as the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
abstract class ScreenTestSupport {
    @get:Rule
    val compose = createEmptyComposeRule()

    val router = RouterStandIn()
    val context: Context = ApplicationProvider.getApplicationContext()
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    /** Saves the stand-in as the router (and [password], when given), then shows MainActivity. */
    fun launch(password: String? = null, beforeShow: (MainActivity) -> Unit = {}) {
        // A null password is saved as empty, then the key is removed so the app sees no password
        // at all.
        AutoLoginWebPage.saveRouterLogin(context, router.address, password ?: "")
        if (password == null) context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().remove("routerPassword").commit()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).create()
        // Runs after create but before start and resume, so the activity can be changed before it
        // is first shown.
        beforeShow(activity)
        controller.start().resume().visible()
        compose.waitForIdle()
    }

    /** The test's own purchase, as Play would report it: purchased and acknowledged. */
    fun purchase() {
        val json = """{"productId":"premium","purchaseToken":"token","purchaseState":0,"acknowledged":true}"""
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        // Hands the result straight to the activity's handler; no billing connection is made.
        MainActivity.handleResultList(activity, ok, listOf(Purchase(json, "signature")))
    }

    /** Searches the stand-in, which answers as [deviceName], and waits for the answer. */
    fun search(deviceName: String) {
        router.deviceName = deviceName
        compose.onNodeWithText("Search for the router").performClick()
        waitFor(2)
    }

    /**
     * Lets up to [seconds] of the app's time pass (its loops and delays run, and its threads get
     * real time too) until [done], then settles the screen.
     */
    fun waitFor(seconds: Long, done: () -> Boolean = { false }) {
        // Runs seconds × 10 steps, each 100 ms of app time plus 50 ms real sleep. waitFor(2) is 20
        // steps: 2 s of app time and about 1 s real.
        for (step in 1..seconds * 10) {
            // done is checked before each step, so one that already holds lets no time pass.
            if (done()) break
            Thread.sleep(50)
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        compose.waitForIdle()
    }

    /** The router's cookie, as its web log-in would set it. */
    fun signIn() {
        CookieManager.getInstance().setCookie("http://${router.address}", router.cookie)
    }

    /** The router web page's WebView in the pane. */
    fun webView(): WebView = find(activity.window.decorView)!!

    /**
     * Depth-first over the view tree; the first WebView in child order wins.
     */
    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** The intent the app started last. */
    fun startedIntent(): Intent? = shadowOf(activity).nextStartedActivity

    @After
    fun stop() {
        // controller is never set when a test fails before launch.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        router.close()
        // scripts is shared by all tests, so it is cleared to keep one test's scripts out of the
        // next.
        RecordingWebView.scripts.clear()
    }
}

/** Robolectric's WebView, recording every script the app evaluates on it (JavaScript does not run). */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script
        super.evaluateJavascript(script, callback)
    }

    companion object {
        /**
         * App threads can add scripts while a test reads the list, hence a copy-on-write list.
         */
        val scripts: MutableList<String> = CopyOnWriteArrayList()
    }
}
