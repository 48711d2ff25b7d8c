package app.router

import android.webkit.WebView

/**
 * Kind 2: signs in again after a band lock that ends the router's session (CPE5). Reopens the
 * log-in page of [routerIp] and starts the log-in check loop with [password].
 */
class TokenScriptRunnable(
    private val webView: WebView,
    private val password: String,
    private val routerIp: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Other kinds do nothing here.
        if (kind != 2) return
        webView.loadUrl("http://$routerIp/#/login")
        // The deadline is taken now, so the loop, starting 1.5 s later, gets about 28.5 s.
        webView.postDelayed(LoginStateCheckRunnable(System.currentTimeMillis() + 30_000L, webView, password, routerIp), 1_500L)
    }
}
