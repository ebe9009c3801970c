/*
 * Supplies RequestChannelDataFactory objects to Dagger by pairing an AppContextFactory with an
 * ImageSettingsFactory. The providers are stored at construction; get() resolves them, app context
 * first, and hands both to newInstance. Each get() returns a fresh RequestChannelDataFactory,
 * while whether its two parts are shared depends on the providers given to create().
 */
package com.elrefen.directline.model.channeldata.request;

import dagger.internal.Factory;
import com.elrefen.directline.model.channeldata.request.context.AppContextFactory;

import javax.inject.Provider;

public final class RequestChannelDataFactory_Factory implements Factory<RequestChannelDataFactory> {
  public final Provider<AppContextFactory> appContextFactoryProvider;

  public final Provider<ImageSettingsFactory> imageSettingsFactoryProvider;

  public RequestChannelDataFactory_Factory(Provider<AppContextFactory> appContextFactoryProvider,
      Provider<ImageSettingsFactory> imageSettingsFactoryProvider) {
    this.appContextFactoryProvider = appContextFactoryProvider;
    this.imageSettingsFactoryProvider = imageSettingsFactoryProvider;
  }

  @Override
  public RequestChannelDataFactory get() {
    return newInstance(appContextFactoryProvider.get(), imageSettingsFactoryProvider.get());
  }

  public static RequestChannelDataFactory_Factory create(
      Provider<AppContextFactory> appContextFactoryProvider,
      Provider<ImageSettingsFactory> imageSettingsFactoryProvider) {
    return new RequestChannelDataFactory_Factory(appContextFactoryProvider, imageSettingsFactoryProvider);
  }

  /**
   * Lets a caller that already holds both parts build the target directly, with no providers
   * involved.
   */
  public static RequestChannelDataFactory newInstance(AppContextFactory appContextFactory,
      ImageSettingsFactory imageSettingsFactory) {
    return new RequestChannelDataFactory(appContextFactory, imageSettingsFactory);
  }
}
