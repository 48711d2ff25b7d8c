package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads ConnectionFlags from the fields 1 to 5 that its writeToParcel writes; absent fields stay 0
 * or false.
 */
public final class ConnectionFlagsCreator implements Parcelable.Creator<ConnectionFlags> {
    @Override
    public final ConnectionFlags createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where the object ends.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int level = 0;
        boolean enabled = false;
        boolean visible = false;
        int priority = 0;
        int weight = 0;
        // A field that appears twice keeps its last value.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // A field header keeps its id in the low 16 bits, which the char cast takes.
            switch ((char) readInt) {
                case 1:
                    level = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    enabled = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    visible = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    priority = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    weight = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    // Fields with other ids are skipped by their size, so a writer with more
                    // fields can still be read here.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws when reading stopped anywhere but the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionFlags(level, enabled, visible, priority, weight);
    }

    @Override
    public final ConnectionFlags[] newArray(int size) {
        return new ConnectionFlags[size];
    }
}
