/*
 * Holds a connection reply: an optional extras Bundle, a Feature array, an int version and a
 * ResponseWrapper. It writes them as safe-parcel ids 1 to 4. The fields stay mutable because
 * ConnectionResponseCreator fills them in after building an empty instance.
 */
package app.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import io.Closeables;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ConnectionResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionResponse> CREATOR = new ConnectionResponseCreator();
    public int version;
    public Bundle extras;
    public Feature[] features;
    public ResponseWrapper info;

    public ConnectionResponse() {}

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = Closeables.beginObjectHeader(parcel, 20293);
        Bundle bundle = this.extras;
        // When extras is null, field 1 is left out entirely, so a reader keeps its own null
        // default for it.
        if (bundle != null) {
            int bundleStart = Closeables.beginObjectHeader(parcel, 1);
            parcel.writeBundle(bundle);
            Closeables.finishObjectHeader(parcel, bundleStart);
        }
        // The caller's parcel flags pass through unchanged to the array and the nested parcelable.
        Closeables.writeTypedArray(parcel, 2, this.features, i);
        Closeables.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.version);
        Closeables.writeParcelable(parcel, 4, this.info, i);
        Closeables.finishObjectHeader(parcel, start);
    }

    /**
     * ConnectionResponseCreator calls this with 0 and then sets each field itself.
     */
    public ConnectionResponse(int i) {}
}
