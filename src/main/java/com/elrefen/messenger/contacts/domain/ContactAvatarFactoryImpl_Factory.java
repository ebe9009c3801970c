/*
 * Creates ContactAvatarFactoryImpl objects from a GetPhotosSessionConfig obtained through a held
 * provider. get() resolves the config and calls newInstance, which can also be used directly when
 * a config is already in hand.
 */
package com.elrefen.messenger.contacts.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.config.usecase.GetPhotosSessionConfig;

import javax.inject.Provider;

public final class ContactAvatarFactoryImpl_Factory implements Factory<ContactAvatarFactoryImpl> {
  public final Provider<GetPhotosSessionConfig> configProvider;

  public ContactAvatarFactoryImpl_Factory(Provider<GetPhotosSessionConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ContactAvatarFactoryImpl get() {
    // Each call constructs a new ContactAvatarFactoryImpl.
    return newInstance(configProvider.get());
  }

  public static ContactAvatarFactoryImpl_Factory create(
      Provider<GetPhotosSessionConfig> configProvider) {
    return new ContactAvatarFactoryImpl_Factory(configProvider);
  }

  public static ContactAvatarFactoryImpl newInstance(GetPhotosSessionConfig config) {
    return new ContactAvatarFactoryImpl(config);
  }
}
