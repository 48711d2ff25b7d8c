package app.router

import android.webkit.WebView

class ScriptRunnable(
    val webView: WebView?,
    val script: String,
    val type: Int
) : Runnable {

    override fun run() {
        // Only type 2 tolerates a null WebView, and every other type throws on null.
        when (type) {
            0 -> webView!!.evaluateJavascript(script, null)
            1 -> webView!!.evaluateJavascript(script, null)
            2 -> webView?.loadUrl("http://$script/#/home")
            3 -> AutoLoginWebPage.fillPasswordAndLogin(webView!!, script)
            else -> webView!!.loadUrl("http://$script/#/developermode")
        }
    }
}
