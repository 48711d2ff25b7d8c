/*
 * Carries a client and an int code in a CallbackStub.
 */
package app.connection;

public final class ListenerWrapper extends CallbackStub {
    public BaseClientImpl client;
    public final int errorCode;

    public ListenerWrapper(BaseClientImpl baseClientImpl, int i) {
        this.client = baseClientImpl;
        this.errorCode = i;
    }
}
