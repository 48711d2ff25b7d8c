/*
 * Reports the end of a connection attempt straight to the owner's resultListener. A success
 * becomes ConnectionResult.RESULT_SUCCESS, and a failure passes on the given result.
 */
package app.connection;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectedCallback extends ServiceResultCallback {
    public final BaseClientImpl client;

    public ConnectedCallback(BaseClientImpl baseClientImpl, int i, Bundle bundle) {
        // The base callback receives a null bundle.
        super(baseClientImpl, i, null);
        this.client = baseClientImpl;
    }

    @Override // app.connection.ServiceResultCallback
    public final void handleFailure(ConnectionResult connectionResult) {
        this.client.resultListener.onResult(connectionResult);
        System.currentTimeMillis();
    }

    @Override // app.connection.ServiceResultCallback
    public final boolean handleSuccess() {
        // Always reports success and returns true, with no check of the client's state.
        this.client.resultListener.onResult(ConnectionResult.RESULT_SUCCESS);
        return true;
    }
}
