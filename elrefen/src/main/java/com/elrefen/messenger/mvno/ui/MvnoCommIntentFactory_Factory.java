/*
 * Builds MvnoCommIntentFactory objects on demand from two injected providers, one for an Android
 * Context and one for a NotificationsIntentFactory. Each get() call asks both providers for a
 * value and passes them to the constructor through newInstance. This class keeps no built instance
 * of its own, so any reuse depends on how the providers were bound.
 */
package com.elrefen.messenger.mvno.ui;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.notifications.NotificationsIntentFactory;

import javax.inject.Provider;

public final class MvnoCommIntentFactory_Factory implements Factory<MvnoCommIntentFactory> {
    /**
     * Held for the life of this factory and read again on every get().
     */
    public final Provider<Context> contextProvider;

    public final Provider<NotificationsIntentFactory> notificationsIntentFactoryProvider;

    public MvnoCommIntentFactory_Factory(Provider<Context> contextProvider,
            Provider<NotificationsIntentFactory> notificationsIntentFactoryProvider) {
        this.contextProvider = contextProvider;
        this.notificationsIntentFactoryProvider = notificationsIntentFactoryProvider;
    }

    @Override public MvnoCommIntentFactory get() {
        // The Context is fetched before the NotificationsIntentFactory, matching the constructor's
        // parameter order. A provider that throws ends the call before any object is built.
        return newInstance(contextProvider.get(), notificationsIntentFactoryProvider.get());
    }

    public static MvnoCommIntentFactory_Factory create(Provider<Context> contextProvider,
            Provider<NotificationsIntentFactory> notificationsIntentFactoryProvider) {
        return new MvnoCommIntentFactory_Factory(contextProvider, notificationsIntentFactoryProvider);
    }

    /**
     * Proxies {@link MvnoCommIntentFactory#MvnoCommIntentFactory(Context, NotificationsIntentFactory)}.
     */
    public static MvnoCommIntentFactory newInstance(Context context,
            NotificationsIntentFactory notificationsIntentFactory) {
        return new MvnoCommIntentFactory(context, notificationsIntentFactory);
    }
}
