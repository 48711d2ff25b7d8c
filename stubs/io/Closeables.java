// Stand-in for the safe-parcel writer (served as
// com.google.android.gms.common.internal.safeparcel.SafeParcelWriter) in the call forms that
// app.connection uses: field headers with any id, and writers without the trailing writeNull flag.
package io;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class Closeables {
    private Closeables() {}

    /**
     * Starts a length-prefixed field (or the whole object, id 20293) whose size finishObjectHeader
     * fills in later; returns the offset just after the header.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /** A size below 0xFFFF goes in the header's high 16 bits; a larger one follows in its own int. */
    public static void writeHeader(Parcel parcel, int id, int size) {
        if (size < 0xFFFF) {
            parcel.writeInt(id | (size << 16));
        } else {
            parcel.writeInt(id | 0xFFFF0000);
            parcel.writeInt(size);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int id, T[] values, int flags) {
        SafeParcelWriter.writeTypedArray(parcel, id, values, flags, false);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    public static <T extends Parcelable> void writeTypedList(Parcel parcel, int id, List<T> values) {
        SafeParcelWriter.writeTypedList(parcel, id, values, false);
    }
}
