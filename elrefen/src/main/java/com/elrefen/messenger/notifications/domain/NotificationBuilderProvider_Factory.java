/*
 * Builds NotificationBuilderProvider objects from an Android Context supplied by a Provider, which
 * is asked for the context only when get() runs.
 */
package com.elrefen.messenger.notifications.domain;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class NotificationBuilderProvider_Factory implements Factory<NotificationBuilderProvider> {
    public final Provider<Context> contextProvider;

    public NotificationBuilderProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationBuilderProvider get() {
        return newInstance(contextProvider.get());
    }

    public static NotificationBuilderProvider_Factory create(Provider<Context> contextProvider) {
        return new NotificationBuilderProvider_Factory(contextProvider);
    }

    public static NotificationBuilderProvider newInstance(Context context) {
        return new NotificationBuilderProvider(context);
    }
}
