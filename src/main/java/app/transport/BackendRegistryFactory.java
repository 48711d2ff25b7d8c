package app.transport;

import android.content.Context;

import factories.ObjectFactory;

import providers.ValueProvider;

public final class BackendRegistryFactory implements ObjectFactory {

    public final ValueProvider contextProvider;

    public final ValueProvider configProvider;

    public BackendRegistryFactory(ValueProvider contextProvider, ValueProvider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    /**
     * Every call builds a new registry with its own cache; no instance is shared.
     */
    @Override
    public final Object get() {
        return new BackendRegistry((Context) contextProvider.get(), (CreationContext) configProvider.get());
    }
}
