/*
 * Rebuilds a ResultList from its safe-parcel form. Id 1 gives the version, and id 2 gives a list
 * of ConnectionParams. Other ids are skipped, and absent fields leave version 0 and a null list.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    Parcelable.Creator<ConnectionParams> creator = ConnectionParams.CREATOR;
                    // A zero-size field gives a null list, not an empty one. Otherwise the list is
                    // read and the position moves to start plus size, so the next header lines up
                    // even if the list read stops short of the field's end.
                    int size = SafeParcelReader.readSize(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    if (size == 0) {
                        arrayList = null;
                    } else {
                        arrayList = parcel.createTypedArrayList(creator);
                        parcel.setDataPosition(dataPosition + size);
                    }
                }
            } else {
                i = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // ensureAtEnd is called once the loop has reached the end offset from
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ResultList(i, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResultList[i];
    }
}
