package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import managers.ManagerHolder;

/**
 * Reads ConnectionParams from the fields 1 to 9 that its writeToParcel writes; a missing field 9
 * gives extraFlags -1, as the older constructor does.
 */
public final class BandCheckToggle implements Parcelable.Creator<ConnectionParams> {
    @Override
    public final ConnectionParams createFromParcel(Parcel parcel) {
        int end = ManagerHolder.validateObjectHeader(parcel);
        int majorVersion = 0;
        int minorVersion = 0;
        int patchVersion = 0;
        long timestamp = 0;
        long duration = 0;
        String packageName = null;
        String className = null;
        int flags = 0;
        int extraFlags = -1;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    majorVersion = ManagerHolder.readInt(parcel, readInt);
                    break;
                case 2:
                    minorVersion = ManagerHolder.readInt(parcel, readInt);
                    break;
                case 3:
                    patchVersion = ManagerHolder.readInt(parcel, readInt);
                    break;
                case 4:
                    timestamp = ManagerHolder.readLong(parcel, readInt);
                    break;
                case 5:
                    duration = ManagerHolder.readLong(parcel, readInt);
                    break;
                case 6:
                    packageName = ManagerHolder.createString(parcel, readInt);
                    break;
                case 7:
                    className = ManagerHolder.createString(parcel, readInt);
                    break;
                case 8:
                    flags = ManagerHolder.readInt(parcel, readInt);
                    break;
                case 9:
                    extraFlags = ManagerHolder.readInt(parcel, readInt);
                    break;
                default:
                    ManagerHolder.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        ManagerHolder.ensureAtEnd(parcel, end);
        return new ConnectionParams(majorVersion, minorVersion, patchVersion, timestamp, duration, packageName, className, flags, extraFlags);
    }

    @Override
    public final ConnectionParams[] newArray(int size) {
        return new ConnectionParams[size];
    }
}
