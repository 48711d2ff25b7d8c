/*
 * Handles the reply to a service connection request. On success it checks that the returned
 * binder's interface descriptor equals the client's service descriptor. It then builds the service
 * interface and moves the client to state 4, from state 2 or 3. Last, it clears any stored failure
 * and calls onConnected. On failure it passes the result to the client's connection-failed
 * listener, if one is set.
 */
package app.connection;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionResultCallback extends ServiceResultCallback {
    public final IBinder binder;
    public final BaseClientImpl client;

    public ConnectionResultCallback(BaseClientImpl baseClientImpl, int i, IBinder iBinder, Bundle bundle) {
        super(baseClientImpl, i, bundle);
        this.client = baseClientImpl;
        this.binder = iBinder;
    }

    @Override // app.connection.ServiceResultCallback
    public final void handleFailure(ConnectionResult connectionResult) {
        BaseClientImpl baseClientImpl = this.client;
        androidx.core.view.s sVar = baseClientImpl.connectionFailedListener;
        if (sVar != null) {
            ((OnConnectionFailedListener) sVar.a).onConnectionFailed(connectionResult);
        }
        System.currentTimeMillis();
    }

    @Override // app.connection.ServiceResultCallback
    public final boolean handleSuccess() {
        boolean state;
        String interfaceDescriptor;
        try {
            IBinder iBinder = this.binder;
            // A null binder throws from checkNotNull instead of returning false. Only a
            // RemoteException from the descriptor query becomes false.
            Preconditions.checkNotNull(iBinder);
            interfaceDescriptor = iBinder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            return false;
        }
        BaseClientImpl baseClientImpl = this.client;
        // A descriptor mismatch returns false without building an interface or changing state.
        if (baseClientImpl.getServiceDescriptor().equals(interfaceDescriptor)) {
            IInterface createServiceInterface = baseClientImpl.createServiceInterface(this.binder);
            if (createServiceInterface == null) {
                return false;
            }
            // The state change is tried from 2 first, then from 3. For example, a client in state
            // 3 gets false from the first call and true from the second. If both return false,
            // handleSuccess reports false.
            state = BaseClientImpl.setState(baseClientImpl, 2, 4, createServiceInterface);
            if (!state) {
                state = BaseClientImpl.setState(this.client, 3, 4, createServiceInterface);
            }
            if (!state) {
                return false;
            }
            BaseClientImpl baseClientImpl2 = this.client;
            // Clears any result kept from an earlier failure, since ClientHandler reports
            // owner.connectionResult for code 5.
            baseClientImpl2.connectionResult = null;
            androidx.core.view.s sVar = baseClientImpl2.connectionCallbacks;
            if (sVar != null) {
                ((ConnectionCallbacks) sVar.a).onConnected(null);
            }
            return true;
        }
        return false;
    }
}
