package app.connection;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * A pending service result with a status code: 0 is handled by handleSuccess, any other code (or a
 * refused success) disconnects the client and is handed to handleFailure.
 */
public abstract class ServiceResultCallback extends ListenerHolder {
    public final int statusCode;
    public final Bundle extras;

    /** Registers itself with the client until it is delivered or unregistered. */
    public ServiceResultCallback(BaseClientImpl client, int statusCode, Bundle extras) {
        super(client, Boolean.TRUE);
        this.statusCode = statusCode;
        this.extras = extras;
        // Guarded by the list itself, not by client.lock; every add or remove must lock the same
        // list.
        synchronized (client.listenerHolders) {
            client.listenerHolders.add(this);
        }
    }

    public abstract void handleFailure(ConnectionResult connectionResult);

    public abstract boolean handleSuccess();

    @Override
    public final void deliver() {
        if (this.statusCode == 0) {
            if (!handleSuccess()) {
                // Disconnects before reporting, so handleFailure sees the client in state 1.
                this.client.transitionTo(1, null);
                handleFailure(new ConnectionResult(ConnectionResult.INTERNAL_ERROR, null));
            }
            return;
        }
        this.client.transitionTo(1, null);
        // No extras, or no "pendingIntent" among them, gives a result without a resolution.
        PendingIntent resolution = this.extras == null ? null : (PendingIntent) this.extras.getParcelable("pendingIntent");
        handleFailure(new ConnectionResult(this.statusCode, resolution));
    }
}
