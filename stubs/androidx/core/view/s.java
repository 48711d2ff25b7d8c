// Stand-in for the client's listener wrapper (a shrinker-merged class of the Play services client
// library that holds one connection or failure listener): app.connection reads the listener from a.
package androidx.core.view;

public final class s {
    public final Object a;

    public s(Object listener) {
        this.a = listener;
    }
}
