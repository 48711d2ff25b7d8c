package app.connection;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder that the service calls back on, registered under the callbacks interface descriptor.
 */
public abstract class CallbackStub extends Binder implements IInterface {
    public CallbackStub() {
        // With this descriptor attached, queryLocalInterface returns this object for in-process
        // callers.
        attachInterface(this, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
