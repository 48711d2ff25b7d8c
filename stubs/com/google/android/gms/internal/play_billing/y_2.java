package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stands in for the billing library's logging helper: h reports, under the tag, that a log was lost. */
public final class y_2 {
    private y_2() {
    }

    public static void h(String tag) {
        Log.w(tag, "Unable to log.");
    }
}
