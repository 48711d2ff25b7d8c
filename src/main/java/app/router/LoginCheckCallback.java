package app.router;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Receives the log-in state script's result and either opens the router's home page or fills in the
 * password and schedules another check.
 */
public final class LoginCheckCallback implements ValueCallback {
    public final WebView webView;
    public final String password;
    public final long deadline;
    public final String routerIp;

    public LoginCheckCallback(long deadline, WebView webView, String password, String routerIp) {
        this.webView = webView;
        this.password = password;
        this.deadline = deadline;
        this.routerIp = routerIp;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        // Only a result containing "IN" counts as signed in; null or anything else takes the retry
        // path.
        if (result != null && result.contains("IN")) {
            if (webView != null) {
                webView.post(new ScriptRunnable(webView, routerIp, 2));
            }
        } else {
            // An empty password is never filled in, but retries still happen.
            if (password.length() > 0 && webView != null) {
                webView.post(new ScriptRunnable(webView, password, 3));
            }
            // Check the login state again until the deadline has passed.
            if (System.currentTimeMillis() < this.deadline && webView != null) {
                // Retries every 800 ms; the same deadline is passed on, so the loop ends once the
                // clock passes it.
                webView.postDelayed(new LoginStateCheckRunnable(this.deadline, webView, password, routerIp), 800L);
            }
        }
    }
}
