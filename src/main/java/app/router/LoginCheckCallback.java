package app.router;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Receives the page script's result and either runs the success script or schedules another check.
 */
public final class LoginCheckCallback implements ValueCallback {
    public final WebView webView;
    public final String fallbackText;
    public final long deadline;
    public final String successText;

    public LoginCheckCallback(long deadline, WebView webView, String fallbackText, String successText) {
        this.webView = webView;
        this.fallbackText = fallbackText;
        this.deadline = deadline;
        this.successText = successText;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        String fallbackText = this.fallbackText;
        String successText = this.successText;
        WebView webView = this.webView;
        // Only a result containing "IN" counts as signed in; null or anything else takes the retry
        // path.
        if (result != null && result.contains("IN")) {
            if (webView != null) {
                webView.post(new ScriptRunnable(webView, successText, 2));
            }
        } else {
            // An empty fallback script is never posted, but retries still happen.
            if (fallbackText.length() > 0 && webView != null) {
                webView.post(new ScriptRunnable(webView, fallbackText, 3));
            }
            // Check the login state again until the deadline has passed.
            if (System.currentTimeMillis() < this.deadline && webView != null) {
                // Retries every 800 ms; the same deadline is passed on, so the loop ends once the
                // clock passes it.
                webView.postDelayed(new LoginStateCheckRunnable(this.deadline, webView, fallbackText, successText), 800L);
            }
        }
    }
}
