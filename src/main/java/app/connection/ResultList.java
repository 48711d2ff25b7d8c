/*
 * Holds a version and a nullable item list, written as safe-parcel id 1 (int) and id 2 (typed
 * list). ResultListCreator reads the list back as ConnectionParams entries.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import javax.annotation.Nullable;

import io.Closeables;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class ResultList extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultList> CREATOR = new ResultListCreator();
    public final int version;
    /**
     * May be null, and stays non-final so it can be replaced after construction.
     */
    public List items;

    public ResultList(int i, @Nullable List list) {
        this.version = i;
        this.items = list;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = Closeables.beginObjectHeader(parcel, 20293);
        Closeables.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        // The items go to writeTypedList under id 2, the id ResultListCreator reads as a
        // ConnectionParams list.
        Closeables.writeTypedList(parcel, 2, this.items);
        Closeables.finishObjectHeader(parcel, start);
    }
}
