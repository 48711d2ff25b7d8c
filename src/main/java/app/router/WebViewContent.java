/*
 * Restart lambda that composes AutoLoginWebPage.showBandLock again. It uses the WebView, enabled
 * flag, device type, click action and flags captured at the first call.
 */
package app.router;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewContent implements Function2 {
    public final int kind;
    public final WebView webView;
    public final boolean enabled;
    public final DeviceType deviceType;
    public final BandActionLambda onClick;
    public final int flags;

    public WebViewContent(WebView webView, boolean enabled, DeviceType deviceType, BandActionLambda bandActionLambda, int flags, int kind) {
        this.kind = kind;
        this.webView = webView;
        this.enabled = enabled;
        this.deviceType = deviceType;
        this.onClick = bandActionLambda;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // Either value of kind leads to the same showBandLock call with the same captured
        // arguments.
        switch (kind) {
            case 0:
                // The changed argument from Compose is not used; the saved flags with the low bit
                // set are passed instead, so the call recomposes rather than skips.
                AutoLoginWebPage.showBandLock(this.webView, this.enabled, this.deviceType, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                AutoLoginWebPage.showBandLock(this.webView, this.enabled, this.deviceType, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
