/*
 * Supplies StartPermissionEscalationAdapter instances from one provider of the use case that
 * routes to main and starts the escalation flow. create wraps that provider, and get resolves it
 * and delegates to newInstance, which only calls the adapter constructor.
 */
package com.elrefen.core.adapter.loyalty;

import dagger.internal.Factory;

import com.elrefen.messenger.global.novum.usecase.RouteToMainAndStartEscalationFlow;

import javax.inject.Provider;

public final class StartPermissionEscalationAdapter_Factory
        implements
            Factory<StartPermissionEscalationAdapter> {
    public final Provider<RouteToMainAndStartEscalationFlow> routeToMainAndStartEscalationFlowProvider;

    public StartPermissionEscalationAdapter_Factory(
            Provider<RouteToMainAndStartEscalationFlow> routeToMainAndStartEscalationFlowProvider) {
        this.routeToMainAndStartEscalationFlowProvider = routeToMainAndStartEscalationFlowProvider;
    }

    @Override
    public StartPermissionEscalationAdapter get() {
        // A new adapter is built on every call, around whatever use case instance the provider
        // returns at that moment.
        return newInstance(
                routeToMainAndStartEscalationFlowProvider.get());
    }

    public static StartPermissionEscalationAdapter_Factory create(
            Provider<RouteToMainAndStartEscalationFlow> routeToMainAndStartEscalationFlowProvider) {
        return new StartPermissionEscalationAdapter_Factory(
                routeToMainAndStartEscalationFlowProvider);
    }

    /**
     * Usable directly when the use case is already at hand, skipping the provider.
     */
    public static StartPermissionEscalationAdapter newInstance(
            RouteToMainAndStartEscalationFlow routeToMainAndStartEscalationFlow) {
        return new StartPermissionEscalationAdapter(routeToMainAndStartEscalationFlow);
    }
}
