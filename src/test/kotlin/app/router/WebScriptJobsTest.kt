package app.router

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.webkit.WebView
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The jobs that work through the router's web page: their scripts reach the WebView (Robolectric's
 * WebView runs no JavaScript) carrying the user's input. Also the band, digit and language settings.
 */
@RunWith(RobolectricTestRunner::class)
class WebScriptJobsTest {
    /**
     * Nothing listens on this port; the scripts are only recorded.
     */
    private val routerIp = "127.0.0.1:8089"
    private lateinit var activity: Activity
    private lateinit var webView: WebView

    @Before
    fun attachWebView() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The quote in the password checks that it is escaped inside the fill script.
        AutoLoginWebPage.saveRouterLogin(activity, routerIp, "pa\"ss")
        webView = WebView(activity)
        activity.setContentView(webView)
    }

    private val shadowWebView get() = shadowOf(webView)

    /**
     * idle() with no argument runs only tasks that are already due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun maskScript(type: DeviceType, sel4g: Map<Int, Boolean>, sel5g: Map<Int, Boolean>, modes4g: Map<Int, String> = emptyMap()): String? {
        var finished = false
        BandScriptTask(
            mutableStateMapOf(*sel4g.toList().toTypedArray()), mutableStateMapOf(*sel5g.toList().toTypedArray()), type, activity,
            mutableStateMapOf(*modes4g.toList().toTypedArray()), mutableStateMapOf<Int, String>(), webView, BandLockCallback { finished = true }
        ).invoke()
        // Checked before idle, so the callback must fire within invoke itself.
        assertTrue(finished)
        idle()
        return shadowWebView.lastEvaluatedJavascript
    }

    @Test
    fun bandMaskScriptCarriesTheChosenBandsOrAuto() {
        val auto = maskScript(DeviceType.CPE_PRO2, emptyMap(), emptyMap())!!
        assertTrue(auto.contains("const LTE = \"AUTO\"") && auto.contains("const NR  = \"AUTO\""))
        // Entries set to false are left out: B20 is not in the mask, and the rest join ascending
        // with "+".
        val chosen = maskScript(DeviceType.CPE_PRO3, mapOf(1 to true, 3 to true, 20 to false), mapOf(78 to true))!!
        assertTrue(chosen.contains("const LTE = \"1+3\"") && chosen.contains("const NR  = \"78\""))
    }

    @Test
    fun cpe5LockScriptUsesPcellAndScellModesThenSignsInAgainAfterSixSeconds() {
        val script = maskScript(DeviceType.CPE5, mapOf(3 to true, 7 to true), mapOf(78 to true), mapOf(7 to "Scell"))!!
        // B3 is bit 2, B7 (Scell) bit 6, n78 the 14th place of the NR order.
        assertTrue(script, script.contains("<LTEBand>04</LTEBand><LTESCellBand>40</LTESCellBand>"))
        // The 14th place is bit 13, giving 0x2000.
        assertTrue(script, script.contains("<NRBand>2000</NRBand>") && script.contains("http://$routerIp/api/net/net-mode"))
        // No page loads before the 6 s delay has passed.
        assertNull(shadowWebView.lastLoadedUrl)
        idle(6_000)
        assertEquals("http://$routerIp/#/login", shadowWebView.lastLoadedUrl)
    }

    @Test
    fun cellLockPostsOnlyWhenBandArfcnAndPciAreAllFilled() {
        val fields = List(6) { mutableStateOf("") }
        // Fields in order: LTE band, ARFCN, PCI, then NR. Only the LTE trio is filled, and that is
        // enough for a post.
        fun lock() = BandScriptTask(activity, webView, fields[0], fields[1], fields[2], fields[3], fields[4], fields[5]).invoke()
        fields[0].value = "3"
        fields[1].value = "1300"
        lock()
        idle()
        // With the PCI still empty, nothing is evaluated.
        assertNull(shadowWebView.lastEvaluatedJavascript)
        fields[2].value = "101"
        lock()
        idle()
        val script = shadowWebView.lastEvaluatedJavascript
        assertTrue(script, script.contains("http://$routerIp/api/net/lock-freq"))
        assertTrue(script, script.contains("<band>3</band>") && script.contains("<freq>1300</freq>") && script.contains("<pci>101</pci>"))
    }

    @Test
    fun fourGOnlySwitchPostsTheNetModeScript() {
        val is4gOnly = mutableStateOf(false)
        // Selector 0 is the 4G-only switch. true both sets the state and posts mode 03.
        WebViewLambda(0, routerIp, is4gOnly, mutableStateOf<WebView?>(webView)).invoke(true)
        val script = shadowWebView.lastEvaluatedJavascript
        assertTrue(is4gOnly.value)
        assertTrue(script, script.contains("<NetworkMode>03</NetworkMode>") && script.contains("http://$routerIp/api/net/net-mode"))
    }

    @Test
    fun logInLoopFillsThePasswordWhileOutAndOpensHomeWhenIn() {
        val page = WebViewLambda(1, routerIp, activity, DeviceType.CPE5).invoke(activity) as WebView
        activity.setContentView(page)
        val shadow = shadowOf(page)
        assertTrue(shadow.lastLoadedUrl, shadow.lastLoadedUrl.startsWith("http://$routerIp/?t="))
        // Robolectric loads no page, so onPageFinished is called by hand to start the log-in loop.
        shadow.webViewClient.onPageFinished(page, shadow.lastLoadedUrl)
        idle()
        assertTrue(shadow.lastEvaluatedJavascript.contains("/api/user/state-login"))
        // The state script's result arrives as a JSON string. "OUT" leads to the password fill.
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("\"OUT\"")
        idle()
        // The saved pa"ss appears as "pa\"ss" in the script.
        assertTrue(shadow.lastEvaluatedJavascript, shadow.lastEvaluatedJavascript.contains("\"pa\\\"ss\""))
        // The next state check comes only after this delay.
        idle(800)
        // "IN" makes the page load #/home.
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("\"IN\"")
        idle()
        assertEquals("http://$routerIp/#/home", shadow.lastLoadedUrl)
    }

    @Test
    fun bandSelectionIsSavedAsBareBandNumbers() {
        val sel4g = mutableStateMapOf<Int, Boolean>()
        val sel5g = mutableStateMapOf<Int, Boolean>()
        val modes = mutableStateMapOf<Int, String>()
        BandToggleLambda(0, sel4g, 3, activity, sel5g, modes, modes).invoke(true)
        BandToggleLambda(0, sel4g, 20, activity, sel5g, modes, modes).invoke(true)
        BandToggleLambda(1, sel5g, 78, activity, sel4g, modes, modes).invoke(true)
        // Unticking B3 takes it out again, so only 20 is saved for 4G.
        BandToggleLambda(0, sel4g, 3, activity, sel5g, modes, modes).invoke(false)
        val prefs = activity.getSharedPreferences("BandPrefs", Context.MODE_PRIVATE)
        assertEquals(setOf("20") to setOf("78"), prefs.getStringSet("selected_4g", null) to prefs.getStringSet("selected_5g", null))
    }

    @Test
    fun cellLockFieldsKeepOnlyDigits() {
        val field = mutableStateOf("")
        // Letters, the dot and the space are dropped: "12a.3 " becomes "123".
        StateSetter(field, 5).invoke("12a.3 ")
        assertEquals("123", field.value)
    }

    @Test
    fun languageToggleWritesLanguageSetting() {
        val language = mutableStateOf("en")
        val prefs = activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        // Selector 1 flips the language between en and ar and writes it to AppPrefs each time.
        BandActionLambda(1, activity, language).invoke()
        assertEquals("ar" to "ar", language.value to prefs.getString("languageSetting", null))
        BandActionLambda(1, activity, language).invoke()
        assertEquals("en" to "en", language.value to prefs.getString("languageSetting", null))
    }
}
