package com.google.android.gms.internal.play_billing;

/** Stands in for the billing library's builder of the log context c4_2. */
public final class b4_2 extends LogMessage.Builder<c4_2> {
    b4_2(c4_2 context) {
        super(context, true);
    }
}
