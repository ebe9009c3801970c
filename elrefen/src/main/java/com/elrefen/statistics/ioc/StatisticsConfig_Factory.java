/*
 * Builds StatisticsConfig objects for Dagger from five dependencies. get() resolves the user info,
 * the subscription-features config and the accessibility-permission use case right away. The
 * accounts and logged-account use cases are passed instead as Lazy wrappers, so those two are
 * built only when StatisticsConfig first asks for them. create() stores the five providers in a
 * new factory, and newInstance takes values that are already resolved.
 */
package com.elrefen.statistics.ioc;

import dagger.internal.Factory;

import com.elrefen.kindred.usecase.KindredAccesibilityPermissionActive;
import com.elrefen.messenger.config.usecase.GetUserSubscriptionFeaturesConfig;
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.messenger.session.UserInfo;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class StatisticsConfig_Factory implements Factory<StatisticsConfig> {
  public final Provider<UserInfo> infoProvider;

  public final Provider<GetUserSubscriptionFeaturesConfig> configProvider;

  public final Provider<GetUserAccounts> accountsProvider;

  public final Provider<HasLoggedAccount> loggedAccountProvider;

  public final Provider<KindredAccesibilityPermissionActive> permissionProvider;

  public StatisticsConfig_Factory(Provider<UserInfo> infoProvider,
      Provider<GetUserSubscriptionFeaturesConfig> configProvider,
      Provider<GetUserAccounts> accountsProvider,
      Provider<HasLoggedAccount> loggedAccountProvider,
      Provider<KindredAccesibilityPermissionActive> permissionProvider) {
    this.infoProvider = infoProvider;
    this.configProvider = configProvider;
    this.accountsProvider = accountsProvider;
    this.loggedAccountProvider = loggedAccountProvider;
    this.permissionProvider = permissionProvider;
  }

  @Override
  public StatisticsConfig get() {
    // DoubleCheck.lazy calls the wrapped provider at most once, on the first Lazy.get(), and
    // returns the cached result after that, using double-checked locking. Each get() here creates
    // fresh Lazy wrappers, so two StatisticsConfig instances share a cached use case only if the
    // provider itself returns the same object.
    return newInstance(infoProvider.get(), configProvider.get(), DoubleCheck.lazy(accountsProvider), DoubleCheck.lazy(loggedAccountProvider), permissionProvider.get());
  }

  public static StatisticsConfig_Factory create(Provider<UserInfo> infoProvider,
      Provider<GetUserSubscriptionFeaturesConfig> configProvider,
      Provider<GetUserAccounts> accountsProvider,
      Provider<HasLoggedAccount> loggedAccountProvider,
      Provider<KindredAccesibilityPermissionActive> permissionProvider) {
    return new StatisticsConfig_Factory(infoProvider, configProvider, accountsProvider, loggedAccountProvider, permissionProvider);
  }

  public static StatisticsConfig newInstance(UserInfo info,
      GetUserSubscriptionFeaturesConfig config, Lazy<GetUserAccounts> accounts,
      Lazy<HasLoggedAccount> loggedAccount, KindredAccesibilityPermissionActive permission) {
    return new StatisticsConfig(info, config, accounts, loggedAccount, permission);
  }
}
