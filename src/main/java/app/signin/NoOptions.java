/*
 * Empty option set for a Google API: every NoOptions equals every other, and they all share one
 * hash code.
 */
package app.signin;

import java.util.Arrays;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class NoOptions implements Api.ApiOptions.Optional {
    public static final app.signin.NoOptions Instance;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof app.signin.NoOptions)) {
            return false;
        }
        // Each comparison is between two nulls and so is true; equality rests only on the
        // instanceof check.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    static {
        // Instance is the shared value to pass where options are needed.
        app.signin.NoOptions noOptions = new app.signin.NoOptions();
        Instance = noOptions;
    }
}
