/*
 * Builds PushExternalFrameworkForTests objects from a DeferredFactory, which the stored Provider
 * supplies at each get().
 */
package com.elrefen.messenger.notifications.fcm;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;

import javax.inject.Provider;

public final class PushExternalFrameworkForTests_Factory implements Factory<PushExternalFrameworkForTests> {
    public final Provider<DeferredFactory> deferredFactoryProvider;

    public PushExternalFrameworkForTests_Factory(
            Provider<DeferredFactory> deferredFactoryProvider) {
        this.deferredFactoryProvider = deferredFactoryProvider;
    }

    @Override
    public PushExternalFrameworkForTests get() {
        return newInstance(deferredFactoryProvider.get());
    }

    public static PushExternalFrameworkForTests_Factory create(
            Provider<DeferredFactory> deferredFactoryProvider) {
        return new PushExternalFrameworkForTests_Factory(deferredFactoryProvider);
    }

    /**
     * Needs only the DeferredFactory, so callers holding one can build the object directly without
     * any provider.
     */
    public static PushExternalFrameworkForTests newInstance(DeferredFactory deferredFactory) {
        return new PushExternalFrameworkForTests(deferredFactory);
    }
}
