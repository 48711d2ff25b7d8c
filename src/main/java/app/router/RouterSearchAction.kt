/*
 * Acts as a plain () -> Unit click handler that starts router detection in a new coroutine.
 * DeviceInfoLoader gets two callbacks that share the local deviceName. The first callback fills
 * it. The second passes it, with the spread name, to DeviceMatcher.
 */
package app.router

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.router.AutoLoginWebPage.asSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RouterSearchAction(
    private val coroutineScope: CoroutineScope,
    private val routerIp: String,
    private val onSearchResultUpdate: (String) -> Unit,
    private val onRouterSelected: (DeviceType) -> Unit,
    private val webViewState: MutableState<WebView?>,
    private val loadingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // devicename arrives first (null when the router gave no answer), then spreadname_en.
            var deviceName = ""
            // If the first callback gets null, an ErrorReportJob is started as a child of this
            // coroutine and deviceName stays "", so the matcher still gets an empty name.
            DeviceInfoLoader(
                routerIp,
                { name -> if (name != null) deviceName = name else launch(block = ErrorReportJob(onSearchResultUpdate, null).asSuspend()) },
                { spreadName -> DeviceMatcher(onSearchResultUpdate, deviceName, spreadName, onRouterSelected).match() },
                webViewState,
                loadingState
            ).load()
        }
    }
}
