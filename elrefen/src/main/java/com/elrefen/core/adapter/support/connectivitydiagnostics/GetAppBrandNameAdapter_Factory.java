/*
 * Creates GetAppBrandNameAdapter objects for Dagger, each given the ResourceProvider that
 * resourceProvider yields when get() is called.
 */
package com.elrefen.core.adapter.support.connectivitydiagnostics;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;

import javax.inject.Provider;

public final class GetAppBrandNameAdapter_Factory implements Factory<GetAppBrandNameAdapter> {
    public final Provider<ResourceProvider> resourceProvider;

    public GetAppBrandNameAdapter_Factory(Provider<ResourceProvider> resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    @Override
    public GetAppBrandNameAdapter get() {
        // Nothing is cached, so two get() calls yield two separate adapters.
        return newInstance(resourceProvider.get());
    }

    public static GetAppBrandNameAdapter_Factory create(Provider<ResourceProvider> resourceProvider) {
        return new GetAppBrandNameAdapter_Factory(resourceProvider);
    }

    /**
     * Lets code that already has a ResourceProvider build the adapter without going through a
     * provider.
     */
    public static GetAppBrandNameAdapter newInstance(ResourceProvider resourceProvider) {
        return new GetAppBrandNameAdapter(resourceProvider);
    }
}
