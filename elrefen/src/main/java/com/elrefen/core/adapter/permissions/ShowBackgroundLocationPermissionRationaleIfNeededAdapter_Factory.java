/*
 * Builds ShowBackgroundLocationPermissionRationaleIfNeededAdapter instances for Dagger from a
 * FeedbackProvider and a SystemPermissionsManager, each taken from its own provider. get resolves
 * both providers and forwards their values to newInstance, which calls the adapter constructor.
 * create only stores the providers.
 */
package com.elrefen.core.adapter.permissions;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.SystemPermissionsManager;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import javax.inject.Provider;

public final class ShowBackgroundLocationPermissionRationaleIfNeededAdapter_Factory
implements Factory<ShowBackgroundLocationPermissionRationaleIfNeededAdapter> {
    public final Provider<FeedbackProvider> feedbackProvider;
    public final Provider<SystemPermissionsManager> permissionsManagerProvider;

    public ShowBackgroundLocationPermissionRationaleIfNeededAdapter_Factory(Provider<FeedbackProvider> provider, Provider<SystemPermissionsManager> provider2) {
        this.feedbackProvider = provider;
        this.permissionsManagerProvider = provider2;
    }

    @Override
    public ShowBackgroundLocationPermissionRationaleIfNeededAdapter get() {
        // Both providers are resolved on every call, the feedback provider first and the
        // permissions manager second, matching the constructor's parameter order.
        return ShowBackgroundLocationPermissionRationaleIfNeededAdapter_Factory.newInstance(this.feedbackProvider.get(), this.permissionsManagerProvider.get());
    }

    public static ShowBackgroundLocationPermissionRationaleIfNeededAdapter_Factory create(Provider<FeedbackProvider> provider, Provider<SystemPermissionsManager> provider2) {
        return new ShowBackgroundLocationPermissionRationaleIfNeededAdapter_Factory(provider, provider2);
    }

    /**
     * Lets callers that already hold both dependencies build the adapter without going through
     * providers.
     */
    public static ShowBackgroundLocationPermissionRationaleIfNeededAdapter newInstance(FeedbackProvider feedbackProvider, SystemPermissionsManager systemPermissionsManager) {
        return new ShowBackgroundLocationPermissionRationaleIfNeededAdapter(feedbackProvider, systemPermissionsManager);
    }
}
