/*
 * Stores the login screen's arguments and, when invoked in composition, renders WebLoginScreen
 * with each one passed through unchanged, so the screen can be held and called as a single object.
 */
package app.router

import android.webkit.WebView
import androidx.compose.runtime.Composable

class LoginScreenLambda(
    private val routerType: DeviceType,
    private val autoLogin: Boolean,
    private val onAutoLoginCheckedChange: (Boolean) -> Unit,
    private val onBack: () -> Unit,
    private val onWebViewCreated: (WebView?) -> Unit,
    private val isCompact: Boolean,
    private val state: BooleanCallback,
) {

    @Composable
    operator fun invoke() {
        WebLoginScreen(
            routerType = this.routerType,
            autoLogin = this.autoLogin,
            onAutoLoginCheckedChange = this.onAutoLoginCheckedChange,
            onBack = this.onBack,
            onWebViewCreated = this.onWebViewCreated,
            isCompact = this.isCompact,
            state = this.state,
        )
    }
}
