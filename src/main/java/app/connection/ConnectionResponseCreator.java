/*
 * Rebuilds a ConnectionResponse from its safe-parcel form. Field headers are read until the end
 * offset from validateObjectHeader. The low 16 bits of each header, taken by the char cast, give
 * the field id. Ids 1 to 4 fill extras, features, version and info, and any other id is skipped,
 * so extra fields do not break reading. Absent fields keep their defaults: version 0, the others
 * null.
 */
package app.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        int i = 0;
        Feature[] featureArr = null;
        ResponseWrapper info = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 1) {
                if (c == 2) {
                    featureArr = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                } else if (c == 3) {
                    i = SafeParcelReader.readInt(parcel, readInt);
                } else if (c != 4) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    info = SafeParcelReader.createParcelable(parcel, readInt, ResponseWrapper.CREATOR);
                }
            } else {
                // A zero-size field means a null Bundle. Otherwise the Bundle is read, and the
                // position is then set to the field's start plus its declared size. For example, a
                // field of size 40 starting at 100 resumes at 140, however much readBundle
                // consumed.
                int size = SafeParcelReader.readSize(parcel, readInt);
                int dataPosition = parcel.dataPosition();
                if (size == 0) {
                    bundle = null;
                } else {
                    bundle = parcel.readBundle();
                    parcel.setDataPosition(dataPosition + size);
                }
            }
        }
        // ensureAtEnd checks the end offset from validateObjectHeader once the loop has passed it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields are assigned after construction because the int constructor takes none of them.
        ConnectionResponse response = new ConnectionResponse(0);
        response.extras = bundle;
        response.features = featureArr;
        response.version = i;
        response.info = info;
        return response;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionResponse[size];
    }
}
