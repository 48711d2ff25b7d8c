/*
 * Resolves transport backends by name and caches them. On a miss, get asks a MultiHolder built
 * over the application context for a factory. It then builds the backend with a creation context
 * made from the stored context, clocks and requested name, and stores the result. Because get is
 * synchronized, concurrent callers share one cache.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.HashMap;

public final class BackendRegistry implements com.google.android.datatransport.runtime.backends.BackendRegistry {

    public final MultiHolder discovery;

    public final HashMap backends = new HashMap<>();

    public final CreationContext creationContext;

    public BackendRegistry(Context applicationContext, CreationContext creationContext) {
        this.discovery = new MultiHolder(applicationContext,0);
        this.creationContext = creationContext;
    }

    @Override
    public final synchronized TransportBackend get(String str) {
        TransportBackend backend;
        if (backends.containsKey(str)) {
            return (TransportBackend) backends.get(str);
        }
        // A null factory is not cached, so each later call with the same name repeats the
        // discovery lookup and returns null again.
        CctBackendFactory backendFactory = discovery.getBackendFactory(str);
        if (backendFactory == null) {
            backend = null;
        } else {
            CreationContext creationContext = this.creationContext;
            backend = backendFactory.create(com.google.android.datatransport.runtime.backends.CreationContext.create(creationContext.applicationContext, creationContext.wallClock, creationContext.monotonicClock, str));
            backends.put(str, backend);
        }
        return backend;
    }
}
