/*
 * Supplies IsFeatureConsentGrantedAdapter objects, each built with an AppConsentsManager taken
 * from the provider when get runs. MedalliaCoreModule_ProvideIsFeatureConsentGrantedFactory takes
 * adapters of this type through a provider of its own.
 */
package com.elrefen.core.adapter.medallia;

import dagger.internal.Factory;

import com.elrefen.appconsents.AppConsentsManager;

import javax.inject.Provider;

public final class IsFeatureConsentGrantedAdapter_Factory
        implements
            Factory<IsFeatureConsentGrantedAdapter> {
    public final Provider<AppConsentsManager> appConsentsManagerProvider;

    public IsFeatureConsentGrantedAdapter_Factory(
            Provider<AppConsentsManager> appConsentsManagerProvider) {
        this.appConsentsManagerProvider = appConsentsManagerProvider;
    }

    @Override
    public IsFeatureConsentGrantedAdapter get() {
        return newInstance(appConsentsManagerProvider.get());
    }

    public static IsFeatureConsentGrantedAdapter_Factory create(
            Provider<AppConsentsManager> appConsentsManagerProvider) {
        return new IsFeatureConsentGrantedAdapter_Factory(appConsentsManagerProvider);
    }

    /**
     * Static constructor call that also works without a provider.
     */
    public static IsFeatureConsentGrantedAdapter newInstance(AppConsentsManager appConsentsManager) {
        return new IsFeatureConsentGrantedAdapter(appConsentsManager);
    }

}
