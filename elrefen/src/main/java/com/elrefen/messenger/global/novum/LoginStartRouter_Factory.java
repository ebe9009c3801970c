/*
 * Builds LoginStartRouter objects for Dagger from four providers. Each get() call asks every
 * provider for a value and passes the values to newInstance, so every call constructs a new
 * router. The static create and newInstance methods let callers build the factory or a router
 * directly.
 */
package com.elrefen.messenger.global.novum;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.core.lifecycle.callbacks.MaintenanceModeCoordinator;
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToNonAuthenticatedPush;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class LoginStartRouter_Factory implements Factory<LoginStartRouter> {
    public final Provider<Context> contextProvider;
    public final Provider<FeedbackProvider> feedbackProviderProvider;
    public final Provider<MaintenanceModeCoordinator> maintenanceModeCoordinatorProvider;
    public final Provider<SubscribeToNonAuthenticatedPush> subscribeToNonAuthenticatedPushProvider;

    /**
     * The parameters come in the router constructor's order: context, feedback, push subscription,
     * maintenance coordinator. This differs from the order the fields are declared in, so a
     * reorder must keep both in step.
     */
    public LoginStartRouter_Factory(Provider<Context> contextProvider, Provider<FeedbackProvider> feedbackProviderProvider, Provider<SubscribeToNonAuthenticatedPush> subscribeToNonAuthenticatedPushProvider, Provider<MaintenanceModeCoordinator> maintenanceModeCoordinatorProvider) {
        this.contextProvider = contextProvider;
        this.feedbackProviderProvider = feedbackProviderProvider;
        this.subscribeToNonAuthenticatedPushProvider = subscribeToNonAuthenticatedPushProvider;
        this.maintenanceModeCoordinatorProvider = maintenanceModeCoordinatorProvider;
    }

    @Override
    public LoginStartRouter get() {
        // Providers are read on every call, in constructor-parameter order.
        return newInstance(this.contextProvider.get(), this.feedbackProviderProvider.get(), this.subscribeToNonAuthenticatedPushProvider.get(), this.maintenanceModeCoordinatorProvider.get());
    }

    public static LoginStartRouter_Factory create(Provider<Context> contextProvider, Provider<FeedbackProvider> feedbackProviderProvider, Provider<SubscribeToNonAuthenticatedPush> subscribeToNonAuthenticatedPushProvider, Provider<MaintenanceModeCoordinator> maintenanceModeCoordinatorProvider) {
        return new LoginStartRouter_Factory(contextProvider, feedbackProviderProvider, subscribeToNonAuthenticatedPushProvider, maintenanceModeCoordinatorProvider);
    }

    /**
     * Builds a router straight from ready dependencies, without going through any provider.
     */
    public static LoginStartRouter newInstance(Context context, FeedbackProvider feedbackProvider, SubscribeToNonAuthenticatedPush subscribeToNonAuthenticatedPush, MaintenanceModeCoordinator maintenanceModeCoordinator) {
        return new LoginStartRouter(context, feedbackProvider, subscribeToNonAuthenticatedPush, maintenanceModeCoordinator);
    }
}
