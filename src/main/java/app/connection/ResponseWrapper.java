package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import io.Closeables;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Connection flags with the method-invocation settings, written as fields 1 to 6 for
 * ExtraFeaturesCreator; a null key list omits its field.
 */
public class ResponseWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResponseWrapper> CREATOR = new ExtraFeaturesCreator();
    public final ConnectionFlags connectionFlags;
    public final boolean methodInvocationEnabled;
    public final boolean methodTimingEnabled;
    public final int[] methodKeyAllowlist;
    public final int maxMethodInvocationsLogged;
    public final int[] methodKeyDisallowlist;

    public ResponseWrapper(ConnectionFlags connectionFlags, boolean methodInvocationEnabled, boolean methodTimingEnabled, int[] methodKeyAllowlist, int maxMethodInvocationsLogged, int[] methodKeyDisallowlist) {
        this.connectionFlags = connectionFlags;
        this.methodInvocationEnabled = methodInvocationEnabled;
        this.methodTimingEnabled = methodTimingEnabled;
        this.methodKeyAllowlist = methodKeyAllowlist;
        this.maxMethodInvocationsLogged = maxMethodInvocationsLogged;
        this.methodKeyDisallowlist = methodKeyDisallowlist;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Returns the header's start, where finishObjectHeader later writes the object's length.
        int start = Closeables.beginObjectHeader(parcel, 20293);
        Closeables.writeParcelable(parcel, 1, this.connectionFlags, i);
        // Each boolean goes out as a 4-byte int field holding 1 or 0.
        Closeables.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.methodInvocationEnabled ? 1 : 0);
        Closeables.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.methodTimingEnabled ? 1 : 0);
        writeIntArray(parcel, 4, this.methodKeyAllowlist);
        Closeables.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.maxMethodInvocationsLogged);
        // The disallowlist comes last, after field 5, so the ids stay in ascending order.
        writeIntArray(parcel, 6, this.methodKeyDisallowlist);
        Closeables.finishObjectHeader(parcel, start);
    }

    private static void writeIntArray(Parcel parcel, int id, int[] values) {
        // A null array writes nothing, so the reader keeps its default. An empty array is still
        // written, with length 0.
        if (values != null) {
            int arrayStart = Closeables.beginObjectHeader(parcel, id);
            parcel.writeIntArray(values);
            Closeables.finishObjectHeader(parcel, arrayStart);
        }
    }
}
