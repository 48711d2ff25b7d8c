/*
 * One step of a login-polling loop: it asks the page in the WebView whether the router session is
 * logged in. The answer goes to LoginCheckCallback, which may post a new check until the deadline.
 */
package app.router;

import android.webkit.WebView;

public final class LoginStateCheckRunnable implements Runnable {
    public final long deadline;
    public final WebView webView;
    public final String password;
    public final String routerIp;

    public LoginStateCheckRunnable(long deadline, WebView webView, String password, String routerIp) {
        this.deadline = deadline;
        this.webView = webView;
        this.password = password;
        this.routerIp = routerIp;
    }

    @Override
    public final void run() {
        if (webView != null) {
            // The script returns "IN" only when the state-login response has no error tag and a
            // State of 1 or 2; any failure gives "OUT".
            webView.evaluateJavascript("(async function(){\n    try{\n        const r = await fetch('/api/user/state-login', {credentials:'include'});\n        const t = await r.text();\n        if (/<error>/i.test(t)) return \"OUT\";\n        var m = t.match(/<State>(\\d+)<\\/State>/i) || t.match(/<state>(\\d+)<\\/state>/i);\n        var s = m ? m[1] : \"0\";\n        return (s === \"1\" || s === \"2\") ? \"IN\" : \"OUT\";\n    } catch(e){ return \"OUT\"; }\n})();", new LoginCheckCallback(this.deadline, webView, password, routerIp));
        }
    }
}
