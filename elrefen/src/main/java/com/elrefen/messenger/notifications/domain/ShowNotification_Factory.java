/*
 * Builds ShowNotification objects from a NotificationsStates and a NotificationFrameworkWrapper,
 * each taken from its own Provider when get() is called. create() and the constructor store the
 * two providers unchanged, and newInstance calls the ShowNotification constructor.
 */
package com.elrefen.messenger.notifications.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates;

import javax.inject.Provider;

public final class ShowNotification_Factory implements Factory<ShowNotification> {
    public final Provider<NotificationsStates> statesProvider;

    public final Provider<NotificationFrameworkWrapper> wrapperProvider;

    public ShowNotification_Factory(Provider<NotificationsStates> statesProvider,
            Provider<NotificationFrameworkWrapper> wrapperProvider) {
        this.statesProvider = statesProvider;
        this.wrapperProvider = wrapperProvider;
    }

    @Override
    public ShowNotification get() {
        return newInstance(statesProvider.get(), wrapperProvider.get());
    }

    public static ShowNotification_Factory create(Provider<NotificationsStates> statesProvider,
            Provider<NotificationFrameworkWrapper> wrapperProvider) {
        return new ShowNotification_Factory(statesProvider, wrapperProvider);
    }

    /**
     * States come first and the wrapper second, matching the ShowNotification constructor. Because
     * the two types differ, swapping them would not compile.
     */
    public static ShowNotification newInstance(NotificationsStates states,
            NotificationFrameworkWrapper wrapper) {
        return new ShowNotification(states, wrapper);
    }
}
