/*
 * Supplies AppContextFactory objects to Dagger from three dependencies: a DeviceTypeProvider, a
 * GetAssistantConfig and a SystemInformationProvider. The three providers are held as fields, and
 * nothing is resolved until get() is called. Each get() resolves all three and passes them to
 * newInstance, which calls the constructor, so every call yields a new AppContextFactory.
 */
package com.elrefen.directline.model.channeldata.request.context;

import dagger.internal.Factory;
import com.elrefen.android.SystemInformationProvider;
import com.elrefen.assistant.config.GetAssistantConfig;
import com.elrefen.directline.utils.DeviceTypeProvider;

import javax.inject.Provider;

public final class AppContextFactory_Factory implements Factory<AppContextFactory> {
  public final Provider<DeviceTypeProvider> deviceTypeProvider;

  public final Provider<GetAssistantConfig> assistantConfigProvider;

  public final Provider<SystemInformationProvider> systemInformationProvider;

  public AppContextFactory_Factory(Provider<DeviceTypeProvider> deviceTypeProvider,
      Provider<GetAssistantConfig> assistantConfigProvider,
      Provider<SystemInformationProvider> systemInformationProvider) {
    this.deviceTypeProvider = deviceTypeProvider;
    this.assistantConfigProvider = assistantConfigProvider;
    this.systemInformationProvider = systemInformationProvider;
  }

  /**
   * Resolution order is device type, assistant config, then system information; the first provider
   * that throws stops the build.
   */
  @Override
  public AppContextFactory get() {
    return newInstance(deviceTypeProvider.get(), assistantConfigProvider.get(), systemInformationProvider.get());
  }

  public static AppContextFactory_Factory create(Provider<DeviceTypeProvider> deviceTypeProvider,
      Provider<GetAssistantConfig> assistantConfigProvider,
      Provider<SystemInformationProvider> systemInformationProvider) {
    return new AppContextFactory_Factory(deviceTypeProvider, assistantConfigProvider, systemInformationProvider);
  }

  /**
   * Arguments are positional, so the order here must match the AppContextFactory constructor:
   * device type, assistant config, system information.
   */
  public static AppContextFactory newInstance(DeviceTypeProvider deviceTypeProvider,
      GetAssistantConfig assistantConfig, SystemInformationProvider systemInformationProvider) {
    return new AppContextFactory(deviceTypeProvider, assistantConfig, systemInformationProvider);
  }
}
