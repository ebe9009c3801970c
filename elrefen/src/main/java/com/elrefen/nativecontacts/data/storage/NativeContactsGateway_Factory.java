/*
 * Creates NativeContactsGateway objects from an Android ContentResolver and a TimeProvider, both
 * reached through Providers stored at construction. get() resolves the two providers and hands the
 * results to newInstance, which callers with ready dependencies can use directly.
 */
package com.elrefen.nativecontacts.data.storage;

import dagger.internal.Factory;

import android.content.ContentResolver;

import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class NativeContactsGateway_Factory implements Factory<NativeContactsGateway> {
  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<TimeProvider> timeProviderProvider;

  public NativeContactsGateway_Factory(
      Provider<ContentResolver> contentResolverProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.contentResolverProvider = contentResolverProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public NativeContactsGateway get() {
    // Resolver first, then time provider, matching the parameter order of newInstance; a new
    // gateway is built on every call.
    return newInstance(contentResolverProvider.get(), timeProviderProvider.get());
  }

  public static NativeContactsGateway_Factory create(
      Provider<ContentResolver> contentResolverProvider,
      Provider<TimeProvider> timeProviderProvider) {
    return new NativeContactsGateway_Factory(contentResolverProvider, timeProviderProvider);
  }

  public static NativeContactsGateway newInstance(ContentResolver resolver, TimeProvider provider) {
    return new NativeContactsGateway(resolver, provider);
  }
}
