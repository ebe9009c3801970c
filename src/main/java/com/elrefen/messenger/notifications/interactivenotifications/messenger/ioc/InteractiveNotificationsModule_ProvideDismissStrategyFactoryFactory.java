/*
 * Supplies a DismissStrategyFactory built around a CancelerHandler. get() pulls the handler from
 * its provider, and provideDismissStrategyFactory wraps it in a new DismissStrategyFactory. In
 * this package it sits between the provider that yields a CancelerHandler and the one that
 * consumes a DismissStrategyFactory to make a NotificationBuilder.Builder.
 */
package com.elrefen.messenger.notifications.interactivenotifications.messenger.ioc;

import dagger.internal.Factory;

import com.elrefen.interactivenotifications.model.dismiss.DismissStrategyFactory;
import com.elrefen.interactivenotifications.presentation.CancelerHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractiveNotificationsModule_ProvideDismissStrategyFactoryFactory implements Factory<DismissStrategyFactory> {
    public final Provider<CancelerHandler> cancelerProvider;
    public final InteractiveNotificationsModule module;

    public InteractiveNotificationsModule_ProvideDismissStrategyFactoryFactory(InteractiveNotificationsModule module, Provider<CancelerHandler> cancelerProvider) {
        this.module = module;
        this.cancelerProvider = cancelerProvider;
    }

    @Override
    public DismissStrategyFactory get() {
        // The handler is resolved on each call, so each strategy factory wraps whatever
        // CancelerHandler the provider returns at that moment.
        CancelerHandler cancelerHandler = this.cancelerProvider.get();
        return provideDismissStrategyFactory(this.module, cancelerHandler);
    }

    public static InteractiveNotificationsModule_ProvideDismissStrategyFactoryFactory create(InteractiveNotificationsModule module, Provider<CancelerHandler> cancelerProvider) {
        return new InteractiveNotificationsModule_ProvideDismissStrategyFactoryFactory(module, cancelerProvider);
    }

    public static DismissStrategyFactory provideDismissStrategyFactory(InteractiveNotificationsModule instance, CancelerHandler cancelerHandler) {
        // A constructor cannot return null, so this null check always passes, and each call yields
        // a distinct factory around the given handler.
        return Preconditions.checkNotNullFromProvides(new DismissStrategyFactory(cancelerHandler));
    }
}
