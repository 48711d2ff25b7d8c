package com.google.android.gms.internal.play_billing;

import java.io.ByteArrayOutputStream;

/**
 * Stands in for the billing library's log envelope that is sent through the transport: the log
 * context and one of an event (r), a record (s) or a vending log (v).
 */
public final class k4 extends LogMessage {
    c4_2 context;

    private t3_2 event;

    private v3_2 record;

    private n4 vending;

    public static j4 x() {
        return new j4(new k4());
    }

    public static void r(k4 envelope, t3_2 event) {
        envelope.event = event;
    }

    public static void s(k4 envelope, v3_2 record) {
        envelope.record = record;
    }

    public static void v(k4 envelope, n4 vending) {
        envelope.vending = vending;
    }

    @Override
    void writeFields(ByteArrayOutputStream out) {
        writeMessage(out, 1, context);
        writeMessage(out, 2, event);
        writeMessage(out, 3, record);
        writeMessage(out, 4, vending);
    }
}
