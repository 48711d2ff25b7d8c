package com.google.android.gms.internal.play_billing;

import java.io.ByteArrayOutputStream;

/** Stands in for the billing library's log context: a result code (t) and a duration in microseconds (v). */
public final class c4_2 extends LogMessage {
    private int code;

    private long durationMicros;

    public b4_2 j() {
        return new b4_2(this);
    }

    public static void t(c4_2 context, int code) {
        context.code = code;
    }

    public static void v(c4_2 context, long durationMicros) {
        context.durationMicros = durationMicros;
    }

    @Override
    void writeFields(ByteArrayOutputStream out) {
        writeVarint(out, 1, code);
        writeVarint(out, 2, durationMicros);
    }
}
