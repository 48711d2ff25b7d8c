package app.router

import android.webkit.WebView
import androidx.compose.runtime.MutableState

/** The mod banner's click: opens the router's developer-mode page in the current WebView. */
fun triggerWebContent(webViewState: MutableState<WebView?>) {
    // Does nothing while no WebView exists; kind 4 selects the developer-mode page.
    webViewState.value?.let { it.post(ScriptRunnable(it, getRouterIp(it.context), 4)) }
}
