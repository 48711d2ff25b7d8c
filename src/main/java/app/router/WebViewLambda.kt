/*
 * A function object whose behaviour is chosen by kind, with untyped constructor arguments that
 * each branch casts. Kind 0 handles a toggle: it stores the checked flag in a Boolean state, then
 * injects JavaScript into the referenced WebView. That script fetches a token and posts a
 * network-mode request built from the flag. Any other kind is a factory: given a Context, it
 * builds a WebView with router-specific clients and settings and loads a start page picked by the
 * device type.
 */
package app.router

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewLambda(
    private val kind: Int,
    private val routerIp: String,
    private val contextOrState: Any?,
    private val modeOrWebRef: Any?,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // These casts throw ClassCastException when a caller passes arguments meant for
                // the other kind.
                val checked = o as Boolean
                @Suppress("UNCHECKED_CAST")
                val is4GOnly = contextOrState as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val webViewRef = modeOrWebRef as MutableState<WebView?>

                // Set before the request, so the state shows the new choice even when the WebView
                // is null or the script fails.
                is4GOnly.value = checked

                // Runs inside the loaded page, so the fetches carry its cookies; it reads the
                // token element from the XML reply and sends it as __RequestVerificationToken.
                // Payload values are fixed in Kotlin when the string is built. LTEBandOption
                // appears only when checked, and errors are only logged to the console.
                val js = """
        (async function() {
          try {
            const tokenXml = await fetch('http://${routerIp}/api/webserver/token', {
              method: 'GET',
              credentials: 'include',
              headers: {
                'Accept': 'application/xml',
                'X-Requested-With': 'XMLHttpRequest'
              }
            }).then(res => res.text());
            
            const token = new DOMParser()
              .parseFromString(tokenXml, 'application/xml')
              .getElementsByTagName('token')[0]
              .textContent;

            const mergedPayload = `<?xml version="1.0" encoding="UTF-8"?>
<request>
  <NetworkMode>${if (checked) "03" else "00"}</NetworkMode>
  <NetworkBand>${if (checked) "3FFFFFFF" else "0"}</NetworkBand>
  <LTEBand>${if (checked) "A0E00D5" else "7FFFFFFFFFFFFFFF"}</LTEBand>
  <networkOption>0</networkOption>
  ${if (checked) "<LTEBandOption>0</LTEBandOption>" else ""}
</request>`;

            const response = await fetch('http://${routerIp}/api/net/net-mode', {
              method: 'POST',
              credentials: 'include',
              headers: {
                'Content-Type': 'application/xml; charset=UTF-8',
                '__RequestVerificationToken': token,
                'X-Requested-With': 'XMLHttpRequest'
              },
              body: mergedPayload
            });

            const text = await response.text();
            console.log('Response:', text);
          } catch (err) {
            console.error('Error in setNetworkMode:', err);
          }
        })();
        """.trimIndent()

                // No result callback is given, so nothing reports success or failure back to
                // Kotlin.
                webViewRef.value?.evaluateJavascript(js, null)
                Unit
            }
            else -> {
                val ctx = o as Context
                val context = contextOrState as Context
                val routerType = modeOrWebRef as DeviceType
                // The WebView is built from the invoke argument ctx, while the saved router IP is
                // read with the constructor context.
                val webView = WebView(ctx)
                webView.webViewClient = RouterWebViewClient(ctx, routerIp, routerType)
                webView.webChromeClient = QuietChromeClient()

                webView.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    databaseEnabled = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    setSupportZoom(false)
                    builtInZoomControls = false
                    displayZoomControls = false
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    defaultTextEncodingName = "utf-8"
                    userAgentString = "Mozilla/5.0 (Linux; Android 10; SM-G973F) AppleWebKit/537.36 " +
                            "(KHTML, like Gecko) Chrome/80.0.3987.149 Mobile Safari/537.36"
                }
                val savedRouterIp = getRouterIp(context)
                // Ordinal 0 opens a fixed HTTPS address. All other ordinals build URLs from the
                // saved IP rather than routerIp, and ordinal 5 and the fallback add the current
                // time as a query value, so each load has a distinct URL.
                webView.loadUrl(
                    when (routerType.ordinal) {
                        0 -> "https://hirouter.net/html/index.html"
                        1 -> "http://$savedRouterIp/html/index.html"
                        2 -> "http://$savedRouterIp/html/index.html?noredirect"
                        5 -> {
                            "http://$savedRouterIp/?lang=en&t=${System.currentTimeMillis()}#/smallLogin"
                        }

                        else -> {
                            "http://$savedRouterIp/?t=${System.currentTimeMillis()}#/login"
                        }
                    })
                webView
            }
        }
    }
}
