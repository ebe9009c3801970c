/*
 * Supplies UnlockerValidatorFactory instances for Dagger from two providers. On each get it
 * resolves the DeferredFactory and hands it, together with the PIN validator provider, to
 * newInstance, which calls the constructor.
 */
package com.elrefen.securesession.domain;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.securesession.domain.validator.PinUnlockerValidator;

import javax.inject.Provider;

public final class UnlockerValidatorFactory_Factory implements Factory<UnlockerValidatorFactory> {
    public final Provider<DeferredFactory> deferredFactoryProvider;
    public final Provider<PinUnlockerValidator> pinUnlockerValidatorProvider;

    public UnlockerValidatorFactory_Factory(Provider<DeferredFactory> deferredFactoryProvider, Provider<PinUnlockerValidator> pinUnlockerValidatorProvider) {
        this.deferredFactoryProvider = deferredFactoryProvider;
        this.pinUnlockerValidatorProvider = pinUnlockerValidatorProvider;
    }

    @Override
    public UnlockerValidatorFactory get() {
        // The DeferredFactory is resolved here, but the PinUnlockerValidator provider itself is
        // passed on, so the validator is obtained from that provider by the built object rather
        // than by this factory.
        return newInstance(this.deferredFactoryProvider.get(), this.pinUnlockerValidatorProvider);
    }

    public static UnlockerValidatorFactory_Factory create(Provider<DeferredFactory> provider, Provider<PinUnlockerValidator> provider2) {
        return new UnlockerValidatorFactory_Factory(provider, provider2);
    }

    public static UnlockerValidatorFactory newInstance(DeferredFactory deferredFactory, Provider<PinUnlockerValidator> provider) {
        return new UnlockerValidatorFactory(deferredFactory, provider);
    }
}
