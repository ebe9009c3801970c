/*
 * Builds GetDeprecatedTabs objects for Dagger from four dependency providers. The providers are
 * stored once, at construction. Each call to get() asks every provider for a value and passes the
 * four results, in order, to newInstance, which calls the GetDeprecatedTabs constructor. The
 * static create method wraps the same four providers, and newInstance can be called on its own
 * when the dependencies are already at hand.
 */
package com.elrefen.messenger.bottomnavbar.domain.deprecated;

import dagger.internal.Factory;

import com.elrefen.assistant.domain.usecase.ShouldShowAssistantTab;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.messenger.config.storage.SharedPreferencesMVNOSessionConfigStorage;

import javax.inject.Provider;

public final class GetDeprecatedTabs_Factory implements Factory<GetDeprecatedTabs> {
  public final Provider<KeyValueStorage> keyValueStorageProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public final Provider<ShouldShowAssistantTab> shouldShowAssistantTabProvider;

  public final Provider<SharedPreferencesMVNOSessionConfigStorage> mvnoSessionConfigStorageProvider;

  public GetDeprecatedTabs_Factory(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ShouldShowAssistantTab> shouldShowAssistantTabProvider,
      Provider<SharedPreferencesMVNOSessionConfigStorage> mvnoSessionConfigStorageProvider) {
    this.keyValueStorageProvider = keyValueStorageProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.shouldShowAssistantTabProvider = shouldShowAssistantTabProvider;
    this.mvnoSessionConfigStorageProvider = mvnoSessionConfigStorageProvider;
  }

  @Override
  public GetDeprecatedTabs get() {
    // Providers are resolved on every call rather than at construction, so each get() yields a new
    // GetDeprecatedTabs. Whether the dependencies inside it are shared depends on how their
    // providers are bound.
    return newInstance(keyValueStorageProvider.get(), resourceProviderProvider.get(), shouldShowAssistantTabProvider.get(), mvnoSessionConfigStorageProvider.get());
  }

  public static GetDeprecatedTabs_Factory create(
      Provider<KeyValueStorage> keyValueStorageProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ShouldShowAssistantTab> shouldShowAssistantTabProvider,
      Provider<SharedPreferencesMVNOSessionConfigStorage> mvnoSessionConfigStorageProvider) {
    return new GetDeprecatedTabs_Factory(keyValueStorageProvider, resourceProviderProvider, shouldShowAssistantTabProvider, mvnoSessionConfigStorageProvider);
  }

  /**
   * The argument order must match the GetDeprecatedTabs constructor: storage, resources,
   * assistant-tab check, then session config storage.
   */
  public static GetDeprecatedTabs newInstance(KeyValueStorage keyValueStorage,
      ResourceProvider resourceProvider, ShouldShowAssistantTab shouldShowAssistantTab,
      SharedPreferencesMVNOSessionConfigStorage mvnoSessionConfigStorage) {
    return new GetDeprecatedTabs(keyValueStorage, resourceProvider, shouldShowAssistantTab, mvnoSessionConfigStorage);
  }
}
