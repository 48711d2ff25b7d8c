package app.router

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements a plain function type so it can be passed straight as a click handler.
 */
class RouterSearchAction(
    private val coroutineScope: CoroutineScope,
    private val routerIp: String,
    private val onSearchResultUpdate: (String) -> Unit,
    private val onRouterSelected: (DeviceType) -> Unit,
    private val webViewState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>
) : () -> Unit {
    /**
     * Returns immediately; loading runs in the given scope and stops if that scope is cancelled.
     */
    override fun invoke() {
        coroutineScope.launch {
            DeviceInfoLoader(
                routerIp,
                onSearchResultUpdate,
                onRouterSelected,
                webViewState,
                loadingState
            ).load()
        }
    }
}
