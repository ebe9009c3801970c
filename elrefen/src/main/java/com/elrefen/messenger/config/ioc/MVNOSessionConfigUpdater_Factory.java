/*
 * Dagger factory that assembles MVNOSessionConfigUpdater from three providers: PhoneFactory,
 * GetTopModeHomeUrls and GetNavBarSyncTabs. Each get call pulls one value from every provider and
 * passes them on in that fixed order. create and the constructor only store the providers, so
 * nothing is resolved until get.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs;
import com.elrefen.phone.PhoneFactory;

import javax.inject.Provider;

public final class MVNOSessionConfigUpdater_Factory implements Factory<MVNOSessionConfigUpdater> {
  public final Provider<PhoneFactory> phoneFactoryProvider;

  public final Provider<GetTopModeHomeUrls> getTopModeHomeUrlsProvider;

  public final Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider;

  public MVNOSessionConfigUpdater_Factory(Provider<PhoneFactory> phoneFactoryProvider,
      Provider<GetTopModeHomeUrls> getTopModeHomeUrlsProvider,
      Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider) {
    this.phoneFactoryProvider = phoneFactoryProvider;
    this.getTopModeHomeUrlsProvider = getTopModeHomeUrlsProvider;
    this.getNavBarSyncTabsProvider = getNavBarSyncTabsProvider;
  }

  @Override
  public MVNOSessionConfigUpdater get() {
    // Java evaluates these arguments left to right; if one provider throws, the ones after it are
    // not called and no updater is built.
    return newInstance(phoneFactoryProvider.get(), getTopModeHomeUrlsProvider.get(), getNavBarSyncTabsProvider.get());
  }

  public static MVNOSessionConfigUpdater_Factory create(Provider<PhoneFactory> phoneFactoryProvider,
      Provider<GetTopModeHomeUrls> getTopModeHomeUrlsProvider,
      Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider) {
    return new MVNOSessionConfigUpdater_Factory(phoneFactoryProvider, getTopModeHomeUrlsProvider, getNavBarSyncTabsProvider);
  }

  /**
   * Argument order must match the MVNOSessionConfigUpdater constructor: phone factory, home URL
   * use case, then nav bar tabs.
   */
  public static MVNOSessionConfigUpdater newInstance(PhoneFactory phoneFactory,
      GetTopModeHomeUrls getTopModeHomeUrls, GetNavBarSyncTabs getNavBarSyncTabs) {
    return new MVNOSessionConfigUpdater(phoneFactory, getTopModeHomeUrls, getNavBarSyncTabs);
  }
}
