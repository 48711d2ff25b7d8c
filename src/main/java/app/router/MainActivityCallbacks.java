package app.router;

import com.trex.bookmarkspss.MainActivity;

import java.util.List;

import u0.h_2;

/**
 * Forwards both callback interfaces to static handlers on the activity it was built with.
 */
public final class MainActivityCallbacks implements u0.l_2, u0.b_2 {
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
    }
    public void a(h_2 result) {
        MainActivity.handleResult(this.activity, result);
    }
    /**
     * The list is passed through unchanged along with the result.
     */
    public void b(h_2 result, final List list) {
        MainActivity.handleResultList(this.activity, result, list);
    }
}
