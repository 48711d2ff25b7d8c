/*
 * Dependency-injection factory that builds a new BackendRegistry on every get call from the
 * current values of its context and creation-context providers; a provider of the wrong type fails
 * at the casts in get.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import javax.inject.Provider;

public final class BackendRegistryFactory implements Factory {

    public final Provider contextProvider;

    public final Provider configProvider;

    public BackendRegistryFactory(Provider contextProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        return new BackendRegistry((Context) contextProvider.get(), (CreationContext) configProvider.get());
    }
}
