package app.connection;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client-side proxy of the remote service broker binder.
 */
public final class ServiceBrokerProxy implements IInterface {
    public final IBinder remote;

    public ServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        // Returns the broker's binder itself, so the proxy can stand for it in binder calls.
        return this.remote;
    }
}
