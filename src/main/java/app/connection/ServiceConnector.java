/*
 * Connects one bind session to its client. When the service connects, it stores a broker proxy
 * under the client's lock and posts code 7 with a ConnectedCallback. When the service disconnects,
 * it clears the broker and posts code 6. Both messages carry this session id, so ClientHandler
 * drops them once the client has started a newer session.
 */
package app.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class ServiceConnector implements ServiceConnection {
    public final BaseClientImpl client;
    public final int sessionId;

    public ServiceConnector(BaseClientImpl baseClientImpl, int i) {
        this.client = baseClientImpl;
        this.sessionId = i;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A null binder is handed to handleNullBinder, and no broker is stored or message posted.
        if (iBinder == null) {
            BaseClientImpl.handleNullBinder(this.client);
            return;
        }
        synchronized (this.client.lock) {
            BaseClientImpl baseClientImpl = this.client;
            // queryLocalInterface returns the binder's own object only for an in-process service.
            // Anything that is not already a ServiceBrokerProxy is wrapped in a new one.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ServiceBrokerProxy)) {
                queryLocalInterface = new ServiceBrokerProxy(iBinder);
            }
            baseClientImpl.serviceBroker = (ServiceBrokerProxy) queryLocalInterface;
        }
        BaseClientImpl baseClientImpl2 = this.client;
        int id = this.sessionId;
        ConnectedCallback callback = new ConnectedCallback(baseClientImpl2, 0, null);
        Handler handler = baseClientImpl2.handler;
        // arg1 carries the session id for the stale check, and obj carries the callback
        // ClientHandler delivers for code 7.
        handler.sendMessage(handler.obtainMessage(7, id, -1, callback));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (this.client.lock) {
            this.client.serviceBroker = null;
        }
        int id = this.sessionId;
        Handler handler = this.client.handler;
        // arg2 of 1 is passed by ClientHandler to onConnectionSuspended as the cause.
        handler.sendMessage(handler.obtainMessage(6, id, 1));
    }
}
