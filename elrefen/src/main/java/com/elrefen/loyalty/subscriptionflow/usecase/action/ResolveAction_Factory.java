/*
 * Supplies ResolveAction instances, handing each one the OpenUrl provider itself rather than a
 * resolved OpenUrl.
 */
package com.elrefen.loyalty.subscriptionflow.usecase.action;

import dagger.internal.Factory;

import com.elrefen.loyalty.subscriptionflow.usecase.OpenUrl;

import javax.inject.Provider;

public final class ResolveAction_Factory implements Factory<ResolveAction> {
    public final Provider<OpenUrl> openUrlProvider;

    public ResolveAction_Factory(Provider<OpenUrl> openUrlProvider) {
        this.openUrlProvider = openUrlProvider;
    }

    @Override
    public ResolveAction get() {
        // No get() is called on openUrlProvider here, so creating a ResolveAction never builds an
        // OpenUrl; ResolveAction decides when, and how often, to resolve it.
        return newInstance(this.openUrlProvider);
    }

    public static ResolveAction_Factory create(Provider<OpenUrl> openUrlProvider) {
        return new ResolveAction_Factory(openUrlProvider);
    }

    public static ResolveAction newInstance(Provider<OpenUrl> openUrlProvider) {
        return new ResolveAction(openUrlProvider);
    }
}
