package com.google.android.gms.internal.play_billing;

import java.io.ByteArrayOutputStream;

/**
 * Base of the stand-ins for the billing library's log messages (the play_billing classes that
 * app.transport.MultiHolder builds and sends): each carries the fields its callers set and writes
 * them in the protobuf wire format. The field numbers are the stand-ins' own.
 */
public abstract class LogMessage implements Cloneable {

    abstract void writeFields(ByteArrayOutputStream out);

    public final byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeFields(out);
        return out.toByteArray();
    }

    // A varint field; zero, the default, is not written.
    static void writeVarint(ByteArrayOutputStream out, int field, long value) {
        if (value != 0) {
            writeRaw(out, field << 3);
            writeRaw(out, value);
        }
    }

    // A length-delimited field holding a message; an absent message is not written.
    static void writeMessage(ByteArrayOutputStream out, int field, LogMessage message) {
        if (message != null) {
            byte[] bytes = message.toByteArray();
            writeRaw(out, field << 3 | 2);
            writeRaw(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        }
    }

    private static void writeRaw(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    /**
     * Builds a message by copy-on-write: c is the message being built; f() first copies it when it
     * is shared with a message already built, and d() hands it out as built.
     */
    public static class Builder<M extends LogMessage> {
        public M c;

        private boolean shared;

        Builder(M message, boolean shared) {
            this.c = message;
            this.shared = shared;
        }

        @SuppressWarnings("unchecked")
        public final void f() {
            if (shared) {
                try {
                    c = (M) c.clone();
                } catch (CloneNotSupportedException e) {
                    throw new AssertionError(e);
                }
                shared = false;
            }
        }

        public final M d() {
            shared = true;
            return c;
        }
    }
}
