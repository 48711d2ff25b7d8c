/*
 * Holds five immutable values: level, enabled, visible, priority and weight. It writes them as a
 * safe-parcel object whose field ids run 1 to 5 in that order, and its CREATOR reads them back.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import io.Closeables;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class ConnectionFlags extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionFlags> CREATOR = new ConnectionFlagsCreator();
    public final boolean enabled;
    public final boolean visible;
    public final int level;
    public final int priority;
    public final int weight;

    /**
     * The arguments come in parcel-id order (level, enabled, visible, priority, weight), not in
     * field-declaration order.
     */
    public ConnectionFlags(int i, boolean z, boolean z2, int i2, int i3) {
        this.level = i;
        this.enabled = z;
        this.visible = z2;
        this.priority = i2;
        this.weight = i3;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Each field is a header with its id and a 4-byte size, then the value. Booleans go out as
        // ints 1 or 0. A reader must use the same ids to match each value to its field.
        int start = Closeables.beginObjectHeader(parcel, 20293);
        Closeables.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.level);
        Closeables.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        Closeables.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        Closeables.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.priority);
        Closeables.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.weight);
        // The start value from beginObjectHeader is handed back here to close the object begun
        // above.
        Closeables.finishObjectHeader(parcel, start);
    }
}
