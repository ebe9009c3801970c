/*
 * Supplies a NotificationBuilder.Builder configured with a DismissStrategyFactory. get() pulls the
 * strategy factory from its provider, and provideNotificationBuilder obtains the builder from
 * NotificationBuilder.createNewBuilder. In this package the chain runs from Context to
 * CancelerHandler to DismissStrategyFactory to this builder.
 */
package com.elrefen.messenger.notifications.interactivenotifications.messenger.ioc;

import dagger.internal.Factory;

import com.elrefen.interactivenotifications.model.NotificationBuilder;
import com.elrefen.interactivenotifications.model.dismiss.DismissStrategyFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractiveNotificationsModule_ProvideNotificationBuilderFactory implements Factory<NotificationBuilder.Builder> {
    public final Provider<DismissStrategyFactory> dismissStrategyFactoryProvider;
    public final InteractiveNotificationsModule module;

    public InteractiveNotificationsModule_ProvideNotificationBuilderFactory(InteractiveNotificationsModule module, Provider<DismissStrategyFactory> dismissStrategyFactoryProvider) {
        this.module = module;
        this.dismissStrategyFactoryProvider = dismissStrategyFactoryProvider;
    }

    @Override
    public NotificationBuilder.Builder get() {
        // The strategy factory is resolved per call, so if its provider builds fresh instances,
        // each builder gets its own.
        DismissStrategyFactory dismissStrategyFactory = this.dismissStrategyFactoryProvider.get();
        return provideNotificationBuilder(this.module, dismissStrategyFactory);
    }

    public static InteractiveNotificationsModule_ProvideNotificationBuilderFactory create(InteractiveNotificationsModule module, Provider<DismissStrategyFactory> dismissStrategyFactoryProvider) {
        return new InteractiveNotificationsModule_ProvideNotificationBuilderFactory(module, dismissStrategyFactoryProvider);
    }

    public static NotificationBuilder.Builder provideNotificationBuilder(InteractiveNotificationsModule instance, DismissStrategyFactory dismissStrategyFactory) {
        // A null from createNewBuilder makes checkNotNullFromProvides throw, so this method never
        // hands a null builder to its consumers.
        return Preconditions.checkNotNullFromProvides(NotificationBuilder.createNewBuilder(dismissStrategyFactory));
    }
}
