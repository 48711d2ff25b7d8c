/*
 * Wraps a non-null set in an unmodifiable view. Callers cannot change it through values, but later
 * changes to the passed set still show through the view.
 */
package app.connection;

import java.util.Collections;
import java.util.Set;

import com.google.android.gms.common.internal.Preconditions;

public final class ScopeSet {
    public final Set values;

    public ScopeSet(Set set) {
        Preconditions.checkNotNull(set);
        this.values = Collections.unmodifiableSet(set);
    }
}
