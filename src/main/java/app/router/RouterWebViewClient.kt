package app.router

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Starts the log-in check loop once the router's log-in page has loaded: LoginStateCheckRunnable
 * asks the router whether the session is signed in, fills the saved password while it is not, and
 * opens #/home once it is, for up to a minute.
 */
class RouterWebViewClient(
    private val context: Context,
    private val routerIp: String,
    private val routerType: DeviceType
) : WebViewClient() {
    private var started = false

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // onPageFinished fires on every load, #/home and reloads included; the flag keeps one
        // check loop per client.
        if (started) return
        started = true
        val password = AutoLoginWebPage.loadRouterPassword(context) ?: ""
        // The one-minute deadline counts from the first finished load.
        view.post(LoginStateCheckRunnable(System.currentTimeMillis() + 60_000L, view, password, routerIp))
    }
}
