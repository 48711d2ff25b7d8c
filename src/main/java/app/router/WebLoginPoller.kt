package app.router

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Repeats a page action on the WebView for five seconds, opens the developer-mode page of
 * [routerIp], fills in the stored router password and then checks whether the login field is gone.
 */
class WebLoginPoller(
    private val appContext: Context,
    private val webViewState: MutableState<WebView?>,
    private val deviceType: DeviceType,
    private val routerIp: String,
    private val onLoginState: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * Returns without doing anything when no WebView is attached yet or no router password is
     * stored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val routerPassword = AutoLoginWebPage.loadRouterPassword(appContext)
        val webView = webViewState.value
        if (webView == null || routerPassword.isNullOrEmpty()) return

        // Run the page action once a second for 5 seconds.
        val page = WebViewAction(deviceType, webView, routerPassword)
        // The clock is checked before each pass and each pass waits 1s, so the action runs about
        // five times.
        val deadline = System.currentTimeMillis() + 5_000L
        while (System.currentTimeMillis() < deadline) {
            page.invoke()
            delay(1_000L)
        }

        // Open the developer-mode page on the WebView's thread.
        delay(500L)
        // post queues the script on the WebView's UI thread. The 500ms wait before it and the 1s
        // after give the page time between steps.
        webView.post(ScriptRunnable(webView, routerIp, 4))
        delay(1_000L)

        // Autofill password and click the login button.
        AutoLoginWebPage.fillPasswordAndLogin(webView, routerPassword)

        // Check whether the login field is gone.
        webView.evaluateJavascript(
            "(function(){ return document.getElementById('login_password') === null; })();",
            ScriptResultCallback(onLoginState, 0)
        )
    }
}
