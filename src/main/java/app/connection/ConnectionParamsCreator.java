package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads ConnectionParams from the fields 1 to 9 that its writeToParcel writes; a missing field 9
 * gives extraFlags -1, as the older constructor does.
 */
public final class ConnectionParamsCreator implements Parcelable.Creator<ConnectionParams> {
    @Override
    public final ConnectionParams createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where the object ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int majorVersion = 0;
        int minorVersion = 0;
        int patchVersion = 0;
        long timestamp = 0;
        long duration = 0;
        // Both strings stay null when their fields are absent.
        String packageName = null;
        String className = null;
        int flags = 0;
        // Starts at -1, not 0, so a parcel without field 9 reads like an object made by the older
        // constructor.
        int extraFlags = -1;
        // A repeated field keeps its last value.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) readInt) {
                case 1:
                    majorVersion = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    minorVersion = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    patchVersion = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    timestamp = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 5:
                    duration = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 6:
                    packageName = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    className = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 8:
                    flags = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 9:
                    extraFlags = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Unknown ids, such as fields a newer writer adds, are skipped by their size.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws unless the reads ended exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionParams(majorVersion, minorVersion, patchVersion, timestamp, duration, packageName, className, flags, extraFlags);
    }

    @Override
    public final ConnectionParams[] newArray(int size) {
        return new ConnectionParams[size];
    }
}
