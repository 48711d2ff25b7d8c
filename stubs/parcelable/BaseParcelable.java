// Stand-in for the safe-parcelable base class (served as
// com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable), under the name
// app.connection extends.
package parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class BaseParcelable extends AbstractSafeParcelable {}
