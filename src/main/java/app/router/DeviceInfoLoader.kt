/*
 * Loads the router's device and spread names, then checks whether the embedded login page is
 * already past login. The HTTP fetch runs on the IO dispatcher, XML parsing runs on the caller's
 * dispatcher, and both name callbacks run on Main.
 */
package app.router

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.xml.sax.InputSource

class DeviceInfoLoader(
    private val routerIp: String,
    private val onDeviceName: (String?) -> Unit,
    private val onSpreadName: (String) -> Unit,
    private val webViewRef: MutableState<WebView?>,
    private val pageLoaded: MutableState<Boolean>,
) {

    suspend fun load() {
        try {
            val xmlResponse =
                withContext(Dispatchers.IO) {
                    BasicInfoFetcher(routerIp).fetch()
                }
            val document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(InputSource(StringReader(xmlResponse))).apply { documentElement.normalize() }
            // If a tag is missing, item(0) returns null and the dereference throws. The catch then
            // reports only a null device name, and onSpreadName is not called.
            val deviceName = document.getElementsByTagName("devicename").item(0).textContent
            val spreadName = document.getElementsByTagName("spreadname_en").item(0).textContent
            withContext(Dispatchers.Main) {
                onDeviceName(deviceName)
                onSpreadName(spreadName)
            }
        } catch (_: Exception) {
            withContext(Dispatchers.Main) { onDeviceName(null) }
        }
        // This is outside the try, so the wait and the login check happen whether or not the fetch
        // succeeded.
        delay(2000)
        // Checks whether the login form is gone, i.e. the session is already logged in
        webViewRef.value?.evaluateJavascript(
            "(function(){ return document.getElementById('login_password') === null; })();",
            ScriptResultCallback(pageLoaded, 1)
        )
    }
}
