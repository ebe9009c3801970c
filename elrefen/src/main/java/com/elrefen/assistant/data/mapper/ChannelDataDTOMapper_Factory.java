/*
 * Produces a ChannelDataDTOMapper bound to a DirectLineStorage obtained from a provider. The
 * result is one of the four inputs of the conversation response mapper.
 */
package com.elrefen.assistant.data.mapper;

import dagger.internal.Factory;

import com.elrefen.assistant.data.storage.DirectLineStorage;

import javax.inject.Provider;

public final class ChannelDataDTOMapper_Factory implements Factory<ChannelDataDTOMapper> {
  public final Provider<DirectLineStorage> storageProvider;

  public ChannelDataDTOMapper_Factory(Provider<DirectLineStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public ChannelDataDTOMapper get() {
    // The storage is looked up on each call; mappers share it only if the provider returns the
    // same object.
    return newInstance(storageProvider.get());
  }

  public static ChannelDataDTOMapper_Factory create(Provider<DirectLineStorage> storageProvider) {
    return new ChannelDataDTOMapper_Factory(storageProvider);
  }

  public static ChannelDataDTOMapper newInstance(DirectLineStorage storage) {
    return new ChannelDataDTOMapper(storage);
  }
}
