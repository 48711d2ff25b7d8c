package com.google.android.gms.internal.play_billing;

/** Stands in for the billing library's builder of the event t3_2. */
public final class s3_2 extends LogMessage.Builder<t3_2> {
    s3_2(t3_2 event) {
        super(event, true);
    }
}
