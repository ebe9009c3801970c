/*
 * Builds a MessengerNotificationManager by pulling five values from their providers: a Context,
 * the platform NotificationManager, a NotificationBuilderProvider, a SystemInformationProvider and
 * a NotificationFrameworkWrapper. It passes them to the manager's constructor. The constructor and
 * create only keep the providers. get resolves all five at each call, so every call yields a new
 * manager built from whatever the providers return at that moment.
 */
package com.elrefen.messenger.notifications;

import dagger.internal.Factory;

import android.app.NotificationManager;
import android.content.Context;

import com.elrefen.android.SystemInformationProvider;
import com.elrefen.messenger.notifications.domain.NotificationBuilderProvider;
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper;

import javax.inject.Provider;

public final class MessengerNotificationManager_Factory implements Factory<MessengerNotificationManager> {
    public final Provider<Context> contextProvider;
    public final Provider<NotificationFrameworkWrapper> frameworkWrapperProvider;
    public final Provider<NotificationBuilderProvider> notificationBuilderProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<SystemInformationProvider> systemInformationProvider;

    /**
     * Arguments map by position: context, notification manager, builder provider, system
     * information, framework wrapper. The fields are declared in a different order, so match
     * arguments to fields by this list, not by field position.
     */
    public MessengerNotificationManager_Factory(Provider<Context> provider, Provider<NotificationManager> provider2, Provider<NotificationBuilderProvider> provider3, Provider<SystemInformationProvider> provider4, Provider<NotificationFrameworkWrapper> provider5) {
        this.contextProvider = provider;
        this.notificationManagerProvider = provider2;
        this.notificationBuilderProvider = provider3;
        this.systemInformationProvider = provider4;
        this.frameworkWrapperProvider = provider5;
    }

    @Override
    public MessengerNotificationManager get() {
        // Resolution happens in the constructor's parameter order, and a throwing provider aborts
        // the call before any manager is constructed.
        return newInstance(this.contextProvider.get(), this.notificationManagerProvider.get(), this.notificationBuilderProvider.get(), this.systemInformationProvider.get(), this.frameworkWrapperProvider.get());
    }

    public static MessengerNotificationManager_Factory create(Provider<Context> provider, Provider<NotificationManager> provider2, Provider<NotificationBuilderProvider> provider3, Provider<SystemInformationProvider> provider4, Provider<NotificationFrameworkWrapper> provider5) {
        return new MessengerNotificationManager_Factory(provider, provider2, provider3, provider4, provider5);
    }

    public static MessengerNotificationManager newInstance(Context context, NotificationManager notificationManager, NotificationBuilderProvider notificationBuilderProvider, SystemInformationProvider systemInformationProvider, NotificationFrameworkWrapper notificationFrameworkWrapper) {
        // The five values reach the constructor in the same order get resolved them, context first
        // and framework wrapper last.
        MessengerNotificationManager messengerNotificationManager = new MessengerNotificationManager(context, notificationManager, notificationBuilderProvider, systemInformationProvider, notificationFrameworkWrapper);
        return messengerNotificationManager;
    }
}
