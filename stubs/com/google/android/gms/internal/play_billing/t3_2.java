package com.google.android.gms.internal.play_billing;

import java.io.ByteArrayOutputStream;

/** Stands in for the billing library's logged event, with its details i4. */
public final class t3_2 extends LogMessage {
    private i4 details;

    public s3_2 j() {
        return new s3_2(this);
    }

    public i4 s() {
        return details == null ? new i4() : details;
    }

    public static void v(t3_2 event, i4 details) {
        event.details = details;
    }

    @Override
    void writeFields(ByteArrayOutputStream out) {
        writeMessage(out, 1, details);
    }
}
