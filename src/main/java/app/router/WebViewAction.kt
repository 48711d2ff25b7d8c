package app.router

import android.webkit.WebView
import androidx.compose.runtime.MutableState

/**
 * Two WebView actions in one class, both plain click/step functions:
 * - (webViewState, dialogState, routerIp): the reboot. Closes the dialog and runs, on the WebView
 *   in webViewState, the script that posts the reboot to http://routerIp/api/device/control.
 * - (deviceType, webView, password): one step of the auto log-in. Puts the password into the log-in
 *   field of the device's page while the page is still loading; WebLoginPoller repeats it.
 */
class WebViewAction private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val text: String
) : () -> Unit {
    constructor(webViewState: MutableState<*>, dialogState: MutableState<*>, routerIp: String) :
        this(0, webViewState, dialogState, routerIp)

    constructor(deviceType: DeviceType, webView: WebView, password: String) : this(1, deviceType, webView, password)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // kind is only ever 0 or 1, since only the two public constructors set it; 1 takes the
        // else branch.
        when (kind) {
            // The dialog closes even when webViewState holds no WebView; the script then does not
            // run.
            0 -> {
                (second as MutableState<Any?>).value = false
                ((first as MutableState<*>).value as WebView?)?.evaluateJavascript(rebootScript(text), null)
            }
            else -> (second as WebView).evaluateJavascript(AutoLoginWebPage.passwordScript(text, false), null)
        }
    }

    /**
     * The XML body enters the script as a single-quoted JavaScript string literal.
     */
    private fun rebootScript(routerIp: String) = "(async function(){\n" + tokenPostScript(
        routerIp, "/api/device/control", "'<?xml version=\"1.0\" encoding=\"UTF-8\"?><request><Control>1</Control></request>'"
    ) + "})();"
}
