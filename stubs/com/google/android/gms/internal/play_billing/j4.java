package com.google.android.gms.internal.play_billing;

/** Stands in for the billing library's builder of the log envelope k4; g sets its context. */
public final class j4 extends LogMessage.Builder<k4> {
    j4(k4 envelope) {
        super(envelope, false);
    }

    public void g(c4_2 context) {
        f();
        c.context = context;
    }
}
