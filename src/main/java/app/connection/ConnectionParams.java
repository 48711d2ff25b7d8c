/*
 * Holds an immutable record of three version ints, a timestamp, a duration, package and class
 * names, and two flag ints. It writes them as a safe-parcel object with field ids 1 to 9, and
 * CREATOR turns that form back into an instance.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import io.Closeables;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class ConnectionParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionParams> CREATOR = new ConnectionParamsCreator();
    public final int majorVersion;
    public final int minorVersion;
    public final long timestamp;
    public final long duration;
    public final String className;
    public final int patchVersion;
    public final String packageName;
    public final int flags;
    public final int extraFlags;

    @Deprecated
    public ConnectionParams(int i, int i2, int i3, long j, long j2, String str, String str2, int i4) {
        // This eight-argument form sets extraFlags to -1 and fills every other field the same way.
        this(i, i2, i3, j, j2, str, str2, i4, -1);
    }

    /**
     * Argument order matches parcel ids 1 to 9: the three version numbers, timestamp, duration,
     * packageName, className, flags, extraFlags.
     */
    public ConnectionParams(int i, int i2, int i3, long j, long j2, String str, String str2, int i4, int i5) {
        this.majorVersion = i;
        this.minorVersion = i2;
        this.patchVersion = i3;
        this.timestamp = j;
        this.duration = j2;
        this.packageName = str;
        this.className = str2;
        this.flags = i4;
        this.extraFlags = i5;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = Closeables.beginObjectHeader(parcel, 20293);
        Closeables.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.majorVersion);
        Closeables.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.minorVersion);
        Closeables.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.patchVersion);
        // The two longs get an 8-byte size in their headers, while every int field gets 4.
        Closeables.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.timestamp);
        Closeables.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.duration);
        // The two strings go through writeString with ids 6 and 7, packageName before className.
        Closeables.writeString(parcel, 6, this.packageName);
        Closeables.writeString(parcel, 7, this.className);
        Closeables.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.flags);
        Closeables.writeHeader(parcel, 9, 4);
        // extraFlags is written even when it holds the -1 set by the deprecated constructor.
        parcel.writeInt(this.extraFlags);
        Closeables.finishObjectHeader(parcel, start);
    }
}
