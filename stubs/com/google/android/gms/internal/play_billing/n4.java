package com.google.android.gms.internal.play_billing;

import java.io.ByteArrayOutputStream;

/** Stands in for the billing library's vending log that an envelope k4 carries; no caller sets a field of it. */
public final class n4 extends LogMessage {
    @Override
    void writeFields(ByteArrayOutputStream out) {
    }
}
