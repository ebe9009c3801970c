/*
 * Produces GetAssistantTabs objects, each built around the GetNavBarSyncTabs taken from the
 * injected provider. The factories for GetTabIdList and GetWebTabs inject the same
 * GetNavBarSyncTabs type.
 */
package com.elrefen.messenger.bottomnavbar.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAssistantTabs_Factory implements Factory<GetAssistantTabs> {
  public final Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider;

  public GetAssistantTabs_Factory(Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider) {
    this.getNavBarSyncTabsProvider = getNavBarSyncTabsProvider;
  }

  @Override
  public GetAssistantTabs get() {
    // Each call resolves the provider afresh and constructs a new GetAssistantTabs.
    return newInstance(getNavBarSyncTabsProvider.get());
  }

  public static GetAssistantTabs_Factory create(
      Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider) {
    return new GetAssistantTabs_Factory(getNavBarSyncTabsProvider);
  }

  public static GetAssistantTabs newInstance(GetNavBarSyncTabs getNavBarSyncTabs) {
    return new GetAssistantTabs(getNavBarSyncTabs);
  }
}
