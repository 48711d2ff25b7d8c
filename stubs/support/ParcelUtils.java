// Stand-in for a Play services parcel helper class (shrinker-named in the served library); its
// callers only read marker, which makes the class load.
package support;

public final class ParcelUtils {
    public static final int marker = 0;

    private ParcelUtils() {}
}
