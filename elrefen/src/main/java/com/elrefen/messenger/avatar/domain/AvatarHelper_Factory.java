/*
 * Dagger factory for AvatarHelper: get() resolves a FileHelper and a TimeProvider from their
 * providers and passes them, in that order, to a new helper.
 */
package com.elrefen.messenger.avatar.domain;

import dagger.internal.Factory;

import com.elrefen.messenger.util.FileHelper;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class AvatarHelper_Factory implements Factory<AvatarHelper> {
  public final Provider<FileHelper> fileHelperProvider;

  public final Provider<TimeProvider> timeProviderProvider;

  public AvatarHelper_Factory(Provider<FileHelper> fileHelperProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.fileHelperProvider = fileHelperProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public AvatarHelper get() {
    // Both providers are queried on every call, so whether two get() calls share dependencies
    // depends on how those providers are scoped.
    return newInstance(fileHelperProvider.get(), timeProviderProvider.get());
  }

  public static AvatarHelper_Factory create(Provider<FileHelper> fileHelperProvider,
      Provider<TimeProvider> timeProviderProvider) {
    return new AvatarHelper_Factory(fileHelperProvider, timeProviderProvider);
  }

  public static AvatarHelper newInstance(FileHelper fileHelper, TimeProvider timeProvider) {
    return new AvatarHelper(fileHelper, timeProvider);
  }
}
