package app.signin;

import java.util.Arrays;

import n1.b_2;
import app.connection.f0_2;

/**
 * Every instance is equal to every other, so Instance can be compared by identity or equals
 * interchangeably; hashCode is a constant so equal instances hash alike.
 */
public final class NoOptions implements b_2 {
    public static final NoOptions Instance;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        ((NoOptions) obj).getClass();
        // Each call compares two nulls, so the result does not depend on obj beyond its type.
        return f0_2.d(null, null) && f0_2.d(null, null) && f0_2.d(null, null) && f0_2.d(null, null) && f0_2.d(null, null);
    }

    @Override
    public final int hashCode() {
        // A fixed array, so the hash is the same constant for all instances.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    static {
        NoOptions noOptions = new NoOptions();
        Instance = noOptions;
    }
}
