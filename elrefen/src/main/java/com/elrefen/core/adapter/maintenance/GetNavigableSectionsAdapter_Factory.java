/*
 * Produces GetNavigableSectionsAdapter objects. get fetches a GetNavBarTabs from its provider and
 * hands it to newInstance, and create is the static way to build the factory from that provider.
 */
package com.elrefen.core.adapter.maintenance;

import dagger.internal.Factory;

import com.elrefen.messenger.bottomnavbar.domain.GetNavBarTabs;

import javax.inject.Provider;

public final class GetNavigableSectionsAdapter_Factory
        implements
            Factory<GetNavigableSectionsAdapter> {
    public final Provider<GetNavBarTabs> getNavBarTabsProvider;

    public GetNavigableSectionsAdapter_Factory(
            Provider<GetNavBarTabs> getNavBarTabsProvider) {
        this.getNavBarTabsProvider = getNavBarTabsProvider;
    }

    @Override
    public GetNavigableSectionsAdapter get() {
        // No state is kept here, so two calls return two distinct adapters.
        return newInstance(
                getNavBarTabsProvider.get());
    }

    public static GetNavigableSectionsAdapter_Factory create(
            Provider<GetNavBarTabs> getNavBarTabsProvider) {
        return new GetNavigableSectionsAdapter_Factory(getNavBarTabsProvider);
    }

    public static GetNavigableSectionsAdapter newInstance(GetNavBarTabs getNavBarTabs) {
        return new GetNavigableSectionsAdapter(getNavBarTabs);
    }

}
