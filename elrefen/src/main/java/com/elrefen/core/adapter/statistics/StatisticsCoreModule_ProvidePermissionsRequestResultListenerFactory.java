/*
 * Supplies a PermissionsRequestResultListener to Dagger. get() pulls a
 * PermissionsRequestResultListenerAdapter from adapterProvider and hands it to
 * StatisticsCoreModule.providePermissionsRequestResultListener through the static
 * providePermissionsRequestResultListener. Code that already holds both the module and an adapter
 * can call that static method directly, without building a factory.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import com.elrefen.commons.ui.listener.PermissionsRequestResultListener;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StatisticsCoreModule_ProvidePermissionsRequestResultListenerFactory implements Factory<PermissionsRequestResultListener> {
    public final StatisticsCoreModule module;
    public final Provider<PermissionsRequestResultListenerAdapter> adapterProvider;

    public StatisticsCoreModule_ProvidePermissionsRequestResultListenerFactory(StatisticsCoreModule module, Provider<PermissionsRequestResultListenerAdapter> adapterProvider) {
        this.module = module;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public PermissionsRequestResultListener get() {
        // A fresh adapter is requested from the provider on every get(). Whether the same instance
        // comes back each time depends on how that provider is scoped.
        return providePermissionsRequestResultListener(module, adapterProvider.get());
    }

    public static StatisticsCoreModule_ProvidePermissionsRequestResultListenerFactory create(StatisticsCoreModule module, Provider<PermissionsRequestResultListenerAdapter> adapterProvider) {
        return new StatisticsCoreModule_ProvidePermissionsRequestResultListenerFactory(module, adapterProvider);
    }

    public static PermissionsRequestResultListener providePermissionsRequestResultListener(StatisticsCoreModule instance, PermissionsRequestResultListenerAdapter adapter) {
        // Throws if the module method returns null, so callers never receive a null listener.
        return Preconditions.checkNotNullFromProvides(instance.providePermissionsRequestResultListener(adapter));
    }
}
