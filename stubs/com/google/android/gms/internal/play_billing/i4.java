package com.google.android.gms.internal.play_billing;

import java.io.ByteArrayOutputStream;

/** Stands in for the billing library's event details: a flag (r). */
public final class i4 extends LogMessage {
    private boolean flag;

    public g4_2 j() {
        return new g4_2(this);
    }

    public static void r(i4 details, boolean flag) {
        details.flag = flag;
    }

    @Override
    void writeFields(ByteArrayOutputStream out) {
        writeVarint(out, 1, flag ? 1 : 0);
    }
}
