/*
 * Builds OriginalWebViewUserAgentRepository objects from a KeyValueStorage that a Provider
 * supplies; get() feeds the provider's value to newInstance, which callers already holding a
 * storage can also call directly.
 */
package com.elrefen.messenger.web.logging.data;

import dagger.internal.Factory;

import com.elrefen.commons.util.persistence.KeyValueStorage;

import javax.inject.Provider;

public final class OriginalWebViewUserAgentRepository_Factory
    implements Factory<OriginalWebViewUserAgentRepository> {
  public final Provider<KeyValueStorage> storageProvider;

  public OriginalWebViewUserAgentRepository_Factory(Provider<KeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public OriginalWebViewUserAgentRepository get() {
    // Asks the provider on every call and constructs a new repository each time, so any sharing of
    // the storage depends on how the provider itself is scoped.
    return newInstance(storageProvider.get());
  }

  public static OriginalWebViewUserAgentRepository_Factory create(
      Provider<KeyValueStorage> storageProvider) {
    return new OriginalWebViewUserAgentRepository_Factory(storageProvider);
  }

  public static OriginalWebViewUserAgentRepository newInstance(KeyValueStorage storage) {
    return new OriginalWebViewUserAgentRepository(storage);
  }
}
