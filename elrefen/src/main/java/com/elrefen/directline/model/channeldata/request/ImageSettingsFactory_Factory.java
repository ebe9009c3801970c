/*
 * Builds ImageSettingsFactory objects for Dagger: get() resolves a WindowManager and a
 * Configuration from the two stored providers and passes them to newInstance, which runs the
 * constructor. create() only wraps the providers, so nothing is resolved before get().
 */
package com.elrefen.directline.model.channeldata.request;

import dagger.internal.Factory;
import android.content.res.Configuration;
import android.view.WindowManager;

import javax.inject.Provider;

public final class ImageSettingsFactory_Factory implements Factory<ImageSettingsFactory> {
  public final Provider<WindowManager> windowManagerProvider;

  public final Provider<Configuration> configurationProvider;

  public ImageSettingsFactory_Factory(Provider<WindowManager> windowManagerProvider,
      Provider<Configuration> configurationProvider) {
    this.windowManagerProvider = windowManagerProvider;
    this.configurationProvider = configurationProvider;
  }

  /**
   * Both providers are queried on every call, window manager first, and each call returns a new
   * ImageSettingsFactory.
   */
  @Override
  public ImageSettingsFactory get() {
    return newInstance(windowManagerProvider.get(), configurationProvider.get());
  }

  public static ImageSettingsFactory_Factory create(
      Provider<WindowManager> windowManagerProvider,
      Provider<Configuration> configurationProvider) {
    return new ImageSettingsFactory_Factory(windowManagerProvider, configurationProvider);
  }

  public static ImageSettingsFactory newInstance(WindowManager windowManager,
      Configuration configuration) {
    return new ImageSettingsFactory(windowManager, configuration);
  }
}
