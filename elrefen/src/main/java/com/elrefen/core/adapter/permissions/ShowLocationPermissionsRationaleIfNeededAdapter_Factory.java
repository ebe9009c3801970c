/*
 * Builds ShowLocationPermissionsRationaleIfNeededAdapter instances for Dagger from a single
 * FeedbackProvider supplied through a provider. get resolves it and passes it to newInstance,
 * which calls the adapter constructor.
 */
package com.elrefen.core.adapter.permissions;

import dagger.internal.Factory;

import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class ShowLocationPermissionsRationaleIfNeededAdapter_Factory
implements Factory<ShowLocationPermissionsRationaleIfNeededAdapter> {
    public final Provider<FeedbackProvider> feedbackProvider;

    public ShowLocationPermissionsRationaleIfNeededAdapter_Factory(Provider<FeedbackProvider> provider) {
        this.feedbackProvider = provider;
    }

    @Override
    public ShowLocationPermissionsRationaleIfNeededAdapter get() {
        // The FeedbackProvider is resolved on each call rather than at construction, so creating
        // this factory does not create one.
        return ShowLocationPermissionsRationaleIfNeededAdapter_Factory.newInstance(this.feedbackProvider.get());
    }

    public static ShowLocationPermissionsRationaleIfNeededAdapter_Factory create(Provider<FeedbackProvider> provider) {
        return new ShowLocationPermissionsRationaleIfNeededAdapter_Factory(provider);
    }

    public static ShowLocationPermissionsRationaleIfNeededAdapter newInstance(FeedbackProvider feedbackProvider) {
        return new ShowLocationPermissionsRationaleIfNeededAdapter(feedbackProvider);
    }
}
