/*
 * Exposes a ContactAvatarFactoryImpl, taken from a held provider, as the ContactAvatarFactory type
 * for the dependency graph. get() fetches the implementation and passes it to the static
 * provideAvatarFactory, which applies the Dagger non-null check.
 */
package com.elrefen.messenger.contacts.ioc;

import dagger.internal.Factory;

import com.elrefen.contacts.domain.avatar.ContactAvatarFactory;
import com.elrefen.messenger.contacts.domain.ContactAvatarFactoryImpl;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncContactsModule_ProvideAvatarFactoryFactory implements Factory<ContactAvatarFactory> {
  public final SyncContactsModule module;

  public final Provider<ContactAvatarFactoryImpl> implProvider;

  public SyncContactsModule_ProvideAvatarFactoryFactory(SyncContactsModule module,
      Provider<ContactAvatarFactoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ContactAvatarFactory get() {
    return provideAvatarFactory(module, implProvider.get());
  }

  public static SyncContactsModule_ProvideAvatarFactoryFactory create(SyncContactsModule module,
      Provider<ContactAvatarFactoryImpl> implProvider) {
    return new SyncContactsModule_ProvideAvatarFactoryFactory(module, implProvider);
  }

  public static ContactAvatarFactory provideAvatarFactory(SyncContactsModule instance,
      ContactAvatarFactoryImpl impl) {
    // The module instance is not called here. The implementation is returned as it is, so whatever
    // the impl provider yields becomes the result, and a null is rejected with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(impl);
  }
}
