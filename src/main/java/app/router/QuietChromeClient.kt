package app.router

import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Keeps the router page's console messages out of the log and answers its alerts without a dialog. */
class QuietChromeClient : WebChromeClient() {
    /**
     * Returning true marks the message handled, so WebView does not log it.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean = true

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        // With true returned, the page waits on this result; confirm lets its alert call return at
        // once.
        result.confirm()
        return true
    }
}
