/*
 * Sets up an API client on top of BaseClientImpl. The constructor takes the account and requested
 * scopes from ClientSettings and the real client package name. It passes the superclass a
 * process-wide supervisor and the callbacks, each wrapped after a null check. The stored scopes
 * are reported for connectionless non-sign-in use only while the client is connected.
 */
package app.connection;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClientSupervisor;
import com.google.android.gms.common.internal.Preconditions;

public abstract class BaseClient extends BaseClientImpl implements Api.Client {
    public final Account account;
    public final Set scopes;

    public BaseClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // super(...) must be the first statement, so the supervisor lookup and the callback null
        // checks run inline as argument expressions, before any field is set.
        super(context, looper, getSupervisor(context), GoogleApiAvailabilityLight.getInstance(), i,
                new androidx.core.view.s(checkCallback(connectionCallbacks)),
                new androidx.core.view.s(checkCallback(connectionFailedListener)),
                clientSettings.getRealClientPackageName());
        this.account = clientSettings.getAccount();
        Set<Scope> scopes = clientSettings.getAllRequestedScopes();
        for (Scope scope : scopes) {
            if (!scopes.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        // The scope set is kept as ClientSettings returned it and is exposed through
        // getScopesForConnectionlessNonSignIn.
        this.scopes = scopes;
    }

    /**
     * Creates the shared supervisor once, under the class lock, using the application context so no
     * caller context is retained.
     */
    private static GmsClientSupervisor getSupervisor(Context context) {
        synchronized (SharedHandlerThread.lock) {
            if (SharedHandlerThread.supervisor == null) {
                SharedHandlerThread.supervisor = GmsClientSupervisor.getInstance(context.getApplicationContext());
            }
        }
        return SharedHandlerThread.supervisor;
    }

    /**
     * Returns its argument unchanged after Preconditions.checkNotNull, so a null callback fails
     * before the superclass is built.
     */
    private static <T> T checkCallback(T callback) {
        Preconditions.checkNotNull(callback);
        return callback;
    }

    @Override
    public final Set getScopesForConnectionlessNonSignIn() {
        // Before the connection is up, callers get an empty set rather than the configured scopes.
        return isConnected() ? this.scopes : Collections.emptySet();
    }
}
