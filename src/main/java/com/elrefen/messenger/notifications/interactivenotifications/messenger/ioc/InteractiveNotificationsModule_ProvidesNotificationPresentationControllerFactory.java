/*
 * Supplies the NotificationPresentationController for notifications. get() pulls a Context from
 * its provider, and providesNotificationPresentationController asks
 * NotificationPresentationControllerFactory for the Android controller bound to the
 * individual-chat channel. NotificationsHandler_Factory in this package takes a provider of this
 * same type.
 */
package com.elrefen.messenger.notifications.interactivenotifications.messenger.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.interactivenotifications.NotificationPresentationController;
import com.elrefen.interactivenotifications.presentation.NotificationPresentationControllerFactory;
import com.elrefen.messenger.notifications.domain.NotificationChannel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractiveNotificationsModule_ProvidesNotificationPresentationControllerFactory implements Factory<NotificationPresentationController> {
    public final Provider<Context> contextProvider;
    public final InteractiveNotificationsModule module;

    public InteractiveNotificationsModule_ProvidesNotificationPresentationControllerFactory(InteractiveNotificationsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public NotificationPresentationController get() {
        // The Context is taken from the provider at call time and is not stored in the factory.
        Context context = this.contextProvider.get();
        return providesNotificationPresentationController(this.module, context);
    }

    public static InteractiveNotificationsModule_ProvidesNotificationPresentationControllerFactory create(InteractiveNotificationsModule module, Provider<Context> contextProvider) {
        return new InteractiveNotificationsModule_ProvidesNotificationPresentationControllerFactory(module, contextProvider);
    }

    public static NotificationPresentationController providesNotificationPresentationController(InteractiveNotificationsModule instance, Context context) {
        // The channel id always comes from NotificationChannel.CHAT_INDIVIDUAL, so every
        // controller from this method is created with that one id, and another channel needs
        // another provider method. A null result makes checkNotNullFromProvides throw.
        return Preconditions.checkNotNullFromProvides(NotificationPresentationControllerFactory.getAndroidNotificationPresentationController(context, NotificationChannel.CHAT_INDIVIDUAL.getId()));
    }
}
