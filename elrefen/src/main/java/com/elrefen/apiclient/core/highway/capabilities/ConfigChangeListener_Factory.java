/*
 * Supplies ConfigChangeListener instances to Dagger from four Providers: the Moshi JSON helper,
 * the authenticated and not-authenticated monitored-config-tag sources, and the account-enabled
 * observable. The Providers are stored at construction and only read in get(). get() resolves each
 * one once per call and passes the results to newInstance() in that fixed order. The static
 * create() does the same as the public constructor.
 */
package com.elrefen.apiclient.core.highway.capabilities;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.adapter.GetAuthenticatedMonitoredConfigTags;
import com.elrefen.apiclient.core.highway.adapter.GetNotAuthenticatedMonitoredConfigTags;
import com.elrefen.apiclient.core.highway.adapter.IsAccountEnabledObservable;
import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class ConfigChangeListener_Factory implements Factory<ConfigChangeListener> {
  public final Provider<MoshiJson> jsonProvider;

  /**
   * The authenticated and not-authenticated tag sources have distinct types, so the compiler
   * rejects passing one where the other belongs.
   */
  public final Provider<GetAuthenticatedMonitoredConfigTags> authenticatedTagsProvider;

  public final Provider<GetNotAuthenticatedMonitoredConfigTags> notAuthenticatedTagsProvider;

  public final Provider<IsAccountEnabledObservable> accountEnabledProvider;

  public ConfigChangeListener_Factory(
      Provider<MoshiJson> jsonProvider,
      Provider<GetAuthenticatedMonitoredConfigTags> authenticatedTagsProvider,
      Provider<GetNotAuthenticatedMonitoredConfigTags> notAuthenticatedTagsProvider,
      Provider<IsAccountEnabledObservable> accountEnabledProvider) {
    this.jsonProvider = jsonProvider;
    this.authenticatedTagsProvider = authenticatedTagsProvider;
    this.notAuthenticatedTagsProvider = notAuthenticatedTagsProvider;
    this.accountEnabledProvider = accountEnabledProvider;
  }

  /**
   * A fresh ConfigChangeListener is built on every call, and no instance is cached here.
   */
  @Override
  public ConfigChangeListener get() {
    return newInstance(
        jsonProvider.get(),
        authenticatedTagsProvider.get(),
        notAuthenticatedTagsProvider.get(),
        accountEnabledProvider.get());
  }

  public static ConfigChangeListener_Factory create(
      Provider<MoshiJson> jsonProvider,
      Provider<GetAuthenticatedMonitoredConfigTags> authenticatedTagsProvider,
      Provider<GetNotAuthenticatedMonitoredConfigTags> notAuthenticatedTagsProvider,
      Provider<IsAccountEnabledObservable> accountEnabledProvider) {
    return new ConfigChangeListener_Factory(
        jsonProvider,
        authenticatedTagsProvider,
        notAuthenticatedTagsProvider,
        accountEnabledProvider);
  }

  /**
   * Takes already-resolved values, so callers outside Dagger can build the listener without
   * wrapping anything in a Provider.
   */
  public static ConfigChangeListener newInstance(
      MoshiJson json,
      GetAuthenticatedMonitoredConfigTags authenticatedMonitoredConfigTags,
      GetNotAuthenticatedMonitoredConfigTags
          getNotAuthenticatedMonitoredConfigTags,
      IsAccountEnabledObservable isAccountEnabledObservable) {
    return new ConfigChangeListener(
        json,
        authenticatedMonitoredConfigTags,
        getNotAuthenticatedMonitoredConfigTags,
        isAccountEnabledObservable);
  }
}
