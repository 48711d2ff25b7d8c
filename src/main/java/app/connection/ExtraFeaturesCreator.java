/*
 * Rebuilds a ResponseWrapper from its safe-parcel form. It reads a ConnectionFlags (id 1), two
 * booleans (ids 2 and 3), an int array (id 4), an int (id 5) and a second int array (id 6).
 * Unknown ids are skipped. Absent fields stay null, false or 0.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExtraFeaturesCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionFlags flags = null;
        int[] intArray = null;
        int[] intArray2 = null;
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id.
            switch ((char) readInt) {
                case 1:
                    flags = SafeParcelReader.createParcelable(parcel, readInt, ConnectionFlags.CREATOR);
                    break;
                case 2:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    // A zero-size field gives a null array. Otherwise the array is read and the
                    // position jumps to start plus size. For example, size 12 starting at 40
                    // resumes at 52, so the next header is read from the right place.
                    int size = SafeParcelReader.readSize(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    if (size == 0) {
                        intArray = null;
                        break;
                    } else {
                        intArray = parcel.createIntArray();
                        parcel.setDataPosition(dataPosition + size);
                        break;
                    }
                case 5:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    int size2 = SafeParcelReader.readSize(parcel, readInt);
                    int dataPosition2 = parcel.dataPosition();
                    if (size2 == 0) {
                        intArray2 = null;
                        break;
                    } else {
                        intArray2 = parcel.createIntArray();
                        parcel.setDataPosition(dataPosition2 + size2);
                        break;
                    }
                default:
                    // Skipping unknown ids lets a parcel with extra fields still read its known
                    // ones.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // ensureAtEnd is called once the loop has reached the end offset from
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in id order: the flags, the id-2 and id-3 booleans, the id-4 array,
        // the id-5 int, then the id-6 array.
        return new ResponseWrapper(flags, z, z2, intArray, i, intArray2);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns a ResponseWrapper array, the type createFromParcel builds.
        return new ResponseWrapper[i];
    }
}
