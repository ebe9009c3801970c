/*
 * Builds NotificationFrameworkWrapper objects from three providers: an Android Context, a
 * NotificationManager and a ResourceProvider. The constructor and create() only keep the
 * providers. get() asks each one for a value and passes the values to newInstance, which calls the
 * wrapper's constructor in the same argument order.
 */
package com.elrefen.messenger.notifications.domain;

import dagger.internal.Factory;

import android.app.NotificationManager;
import android.content.Context;

import com.elrefen.core.util.ResourceProvider;

import javax.inject.Provider;

public final class NotificationFrameworkWrapper_Factory implements Factory<NotificationFrameworkWrapper> {
    public final Provider<Context> contextProvider;

    public final Provider<NotificationManager> notificationManagerProvider;

    public final Provider<ResourceProvider> resourceProvider;

    public NotificationFrameworkWrapper_Factory(Provider<Context> contextProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<ResourceProvider> resourceProvider) {
        this.contextProvider = contextProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public NotificationFrameworkWrapper get() {
        return newInstance(contextProvider.get(), notificationManagerProvider.get(), resourceProvider.get());
    }

    public static NotificationFrameworkWrapper_Factory create(Provider<Context> contextProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<ResourceProvider> resourceProvider) {
        return new NotificationFrameworkWrapper_Factory(contextProvider, notificationManagerProvider, resourceProvider);
    }

    public static NotificationFrameworkWrapper newInstance(Context context,
            NotificationManager notificationManager, ResourceProvider resourceProvider) {
        return new NotificationFrameworkWrapper(context, notificationManager, resourceProvider);
    }
}
