package app.connection;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;
import client.ClientApi;
import common.ApiFeature;

/**
 * Adds an account and a fixed scope set to the base client and shares one handler across all
 * instances.
 */
public abstract class BaseClient extends BaseClientImpl implements ClientApi {
    public final Account account;
    public final Set scopes;

    public BaseClient(Context context, Looper looper, int i, ClientOptions clientOptions, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, getSharedHandler(context), ApiFeature.instance, i,
                new androidx.core.view.s(checkCallback(connectionCallbacks)),
                new androidx.core.view.s(checkCallback(connectionFailedListener)),
                clientOptions.clientPackage);
        this.account = clientOptions.account;
        Set<Scope> scopes = clientOptions.scopes;
        // Each scope is checked against the same set it came from, so this loop never throws.
        for (Scope scope : scopes) {
            if (!scopes.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        this.scopes = scopes;
    }

    /**
     * Creates the shared handler once, under the class lock, using the application context so no
     * caller context is retained.
     */
    private static ClickToggleAction getSharedHandler(Context context) {
        synchronized (SharedHandlerThread.lock) {
            if (SharedHandlerThread.sharedHandler == null) {
                SharedHandlerThread.sharedHandler = new ClickToggleAction(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return SharedHandlerThread.sharedHandler;
    }

    /**
     * Rejects null callbacks before they are wrapped.
     */
    private static <T> T checkCallback(T callback) {
        Checks.checkNotNull(callback);
        return callback;
    }

    @Override
    public final Set getRequiredScopes() {
        // The scopes are reported only while connected; otherwise an empty set is returned.
        return isConnected() ? this.scopes : Collections.emptySet();
    }
}
