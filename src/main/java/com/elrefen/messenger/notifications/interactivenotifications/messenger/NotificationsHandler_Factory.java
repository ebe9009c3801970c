/*
 * Supplies NotificationsHandler for dependency injection. Each get() takes a
 * NotificationPresentationController from its provider and builds a new handler around it through
 * newInstance.
 */
package com.elrefen.messenger.notifications.interactivenotifications.messenger;

import dagger.internal.Factory;

import com.elrefen.interactivenotifications.NotificationPresentationController;

import javax.inject.Provider;

public final class NotificationsHandler_Factory implements Factory<NotificationsHandler> {
    public final Provider<NotificationPresentationController> controllerProvider;

    /**
     * Keeps the provider rather than a controller, so no controller is obtained until get() runs.
     */
    public NotificationsHandler_Factory(Provider<NotificationPresentationController> controllerProvider) {
        this.controllerProvider = controllerProvider;
    }

    @Override
    public NotificationsHandler get() {
        return newInstance(this.controllerProvider.get());
    }

    public static NotificationsHandler_Factory create(Provider<NotificationPresentationController> controllerProvider) {
        return new NotificationsHandler_Factory(controllerProvider);
    }

    /**
     * Can be called without any provider when a controller is already at hand.
     */
    public static NotificationsHandler newInstance(NotificationPresentationController controller) {
        return new NotificationsHandler(controller);
    }
}
