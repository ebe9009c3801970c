/*
 * Builds EnableNotifications from a single NotificationsStates dependency. That dependency is
 * fetched from its provider on every get call and passed straight to the constructor through
 * newInstance.
 */
package com.elrefen.messenger.notifications;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates;

import javax.inject.Provider;

public final class EnableNotifications_Factory implements Factory<EnableNotifications> {
    public final Provider<NotificationsStates> statesProvider;

    public EnableNotifications_Factory(Provider<NotificationsStates> provider) {
        this.statesProvider = provider;
    }

    @Override
    public EnableNotifications get() {
        return newInstance(this.statesProvider.get());
    }

    public static EnableNotifications_Factory create(Provider<NotificationsStates> provider) {
        return new EnableNotifications_Factory(provider);
    }

    /**
     * Can be called with a NotificationsStates already in hand, which skips the provider; no null
     * check is made on the argument here.
     */
    public static EnableNotifications newInstance(NotificationsStates notificationsStates) {
        return new EnableNotifications(notificationsStates);
    }
}
