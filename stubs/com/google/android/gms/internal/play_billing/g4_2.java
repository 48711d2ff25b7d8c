package com.google.android.gms.internal.play_billing;

/** Stands in for the billing library's builder of the event details i4. */
public final class g4_2 extends LogMessage.Builder<i4> {
    g4_2(i4 details) {
        super(details, true);
    }
}
