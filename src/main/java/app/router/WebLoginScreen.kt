package app.router

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.router.AutoLoginWebPage.composable
import app.router.AutoLoginWebPage.rememberLanguage
import app.router.AutoLoginWebPage.text

/**
 * The router's own web page for [routerType] with, above it, the back button, the auto-login
 * checkbox and the saved password behind its eye. While [autoLogin] is on, WebLoginPoller signs in
 * with the saved password and reports the log-in state to [state].
 */
@Composable
fun WebLoginScreen(
    routerType: DeviceType,
    autoLogin: Boolean,
    onAutoLoginCheckedChange: (Boolean) -> Unit,
    onBack: () -> Unit,
    onWebViewCreated: (WebView?) -> Unit,
    isCompact: Boolean,
    state: BooleanCallback
) {
    val context = LocalContext.current
    // Holding the WebView in state lets the effect below restart once the factory has made it.
    val webView = remember { mutableStateOf<WebView?>(null) }
    val passwordVisible = remember { mutableStateOf(false) }
    val language = rememberLanguage(context)
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        // In compact mode only the web page shows, without back button, checkbox or password.
        if (!isCompact) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack, content = composable(BackIconContent()))
                Checkbox(checked = autoLogin, onCheckedChange = AuthLauncher(onAutoLoginCheckedChange))
                Text(text(language, "Auto login", "دخول تلقائي"), color = Color.White)
                // The saved password, shown as dots until the eye is pressed.
                if (passwordVisible.value) Text(AutoLoginWebPage.loadRouterPassword(context).orEmpty(), color = Color.White)
                else composable(ComposableSingletons.contentLambda4)()
                DialogContentLambda(passwordVisible, 3).Content()
            }
        }
        // factory runs once while this view stays in composition, so the WebView is made and
        // reported only once.
        AndroidView(
            factory = { viewContext ->
                (WebViewLambda(1, AutoLoginWebPage.getRouterIp(viewContext), viewContext, routerType)(viewContext) as WebView)
                    .also { webView.value = it; onWebViewCreated(it) }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
    // Keyed on both: a new WebView or a toggle of autoLogin cancels the running poller and starts
    // again.
    LaunchedEffect(webView.value, autoLogin) {
        // The poller runs in the effect's scope, so leaving the screen or turning autoLogin off
        // stops it.
        if (autoLogin) WebLoginPoller(context, webView, routerType, AutoLoginWebPage.getRouterIp(context), state)(this)
    }
}
