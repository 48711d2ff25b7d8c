/*
 * Writes and reads a ServiceRequest in safe-parcel form. Both sides use field ids 1 to 15 in the
 * same order, with id 9 unused. Fields missing on read keep the defaults set up before the loop.
 * Scopes and both feature arrays default to ServiceRequest's shared defaults, the extras to a new
 * empty Bundle, and the rest to null, 0 or false.
 */
package app.connection;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import com.google.android.gms.common.Feature;
import io.Closeables;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ServiceRequestCreator implements Parcelable.Creator {
    public static void writeRequest(ServiceRequest request, Parcel parcel, int i) {
        // Order of ids: version, calling pid and uid, descriptor, binder, scopes, extras, account,
        // features, extra features, allowOffline, sdkVersion, notify, package name.
        int start = Closeables.beginObjectHeader(parcel, 20293);
        Closeables.writeHeader(parcel, 1, 4);
        parcel.writeInt(request.version);
        Closeables.writeHeader(parcel, 2, 4);
        parcel.writeInt(request.callingPid);
        Closeables.writeHeader(parcel, 3, 4);
        parcel.writeInt(request.callingUid);
        Closeables.writeString(parcel, 4, request.serviceDescriptor);
        IBinder iBinder = request.binder;
        // A null binder leaves field 5 out, so the reader keeps binder null.
        if (iBinder != null) {
            int binderStart = Closeables.beginObjectHeader(parcel, 5);
            parcel.writeStrongBinder(iBinder);
            Closeables.finishObjectHeader(parcel, binderStart);
        }
        Closeables.writeTypedArray(parcel, 6, request.scopes, i);
        Bundle bundle = request.extras;
        // A null extras leaves field 7 out. The reader then starts from a new empty Bundle, so
        // null extras come back as an empty Bundle rather than null.
        if (bundle != null) {
            int bundleStart = Closeables.beginObjectHeader(parcel, 7);
            parcel.writeBundle(bundle);
            Closeables.finishObjectHeader(parcel, bundleStart);
        }
        Closeables.writeParcelable(parcel, 8, request.account, i);
        // No field uses id 9, so ids jump from 8 to 10. A reader would skip an id 9 as unknown.
        Closeables.writeTypedArray(parcel, 10, request.features, i);
        Closeables.writeTypedArray(parcel, 11, request.extraFeatures, i);
        // Booleans are written as ints 1 or 0 under a 4-byte header.
        boolean z = request.allowOffline;
        Closeables.writeHeader(parcel, 12, 4);
        parcel.writeInt(z ? 1 : 0);
        Closeables.writeHeader(parcel, 13, 4);
        parcel.writeInt(request.sdkVersion);
        boolean z2 = request.notify;
        Closeables.writeHeader(parcel, 14, 4);
        parcel.writeInt(z2 ? 1 : 0);
        Closeables.writeString(parcel, 15, request.packageName);
        Closeables.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Account account = null;
        String str = null;
        String str2 = null;
        IBinder binder = null;
        // Both feature fields start from the same DEFAULT_FEATURES array, and each is replaced
        // only if its own id appears.
        Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
        // Unlike the other object fields, extras starts as a new Bundle rather than null.
        Bundle bundle = new Bundle();
        Feature[] extraFeatures = ServiceRequest.DEFAULT_FEATURES;
        Feature[] features = extraFeatures;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the header's low 16 bits, which hold the field id.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    // A zero-size binder field means null. Otherwise the binder is read and the
                    // position moves to start plus size, so the next header is read from the right
                    // place.
                    int size = SafeParcelReader.readSize(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    if (size == 0) {
                        binder = null;
                        break;
                    } else {
                        binder = parcel.readStrongBinder();
                        parcel.setDataPosition(dataPosition + size);
                        break;
                    }
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
                    break;
                case 7:
                    // A zero-size extras field sets bundle to null, replacing the empty default.
                    // Only a field that is absent altogether keeps the empty Bundle.
                    int size2 = SafeParcelReader.readSize(parcel, readInt);
                    int dataPosition2 = parcel.dataPosition();
                    if (size2 == 0) {
                        bundle = null;
                        break;
                    } else {
                        bundle = parcel.readBundle();
                        parcel.setDataPosition(dataPosition2 + size2);
                        break;
                    }
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                case 10:
                    features = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 11:
                    extraFeatures = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                // '\f' and '\r' are the char literals for ids 12 and 13: allowOffline and
                // sdkVersion.
                case '\f':
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\r':
                    i4 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 15:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so extra fields do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order, with features (id 10) before extraFeatures (id 11).
        return new ServiceRequest(i, i2, i3, str, binder, scopes, bundle, account, features, extraFeatures, z, i4, z2, str2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ServiceRequest[i];
    }
}
