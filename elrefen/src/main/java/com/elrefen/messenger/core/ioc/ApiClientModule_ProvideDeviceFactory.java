/*
 * Builds the Device configuration from three inputs: an unqualified String, a
 * GetSanitizedInstallationId use case and SystemUtils. get() resolves each provider and passes the
 * values, in that order, to the module's provideDevice. It goes through the static helper, which
 * also enforces a non-null result.
 */
package com.elrefen.messenger.core.ioc;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.config.Device;
import com.elrefen.commons.util.GetSanitizedInstallationId;
import com.elrefen.messenger.util.SystemUtils;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientModule_ProvideDeviceFactory implements Factory<Device> {
  public final ApiClientModule module;

  /**
   * This provider is bound to the plain String type and carries no qualifier annotation, so it
   * receives whatever String binding the graph exposes.
   */
  public final Provider<String> stringProvider;

  public final Provider<GetSanitizedInstallationId> installationIdProvider;

  public final Provider<SystemUtils> systemUtilsProvider;

  public ApiClientModule_ProvideDeviceFactory(ApiClientModule module,
      Provider<String> stringProvider,
      Provider<GetSanitizedInstallationId> installationIdProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.installationIdProvider = installationIdProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public Device get() {
    // The providers are called left to right: the string first, then the installation id use case,
    // then SystemUtils.
    return provideDevice(module, stringProvider.get(), installationIdProvider.get(), systemUtilsProvider.get());
  }

  public static ApiClientModule_ProvideDeviceFactory create(ApiClientModule module,
      Provider<String> stringProvider,
      Provider<GetSanitizedInstallationId> installationIdProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new ApiClientModule_ProvideDeviceFactory(module, stringProvider, installationIdProvider, systemUtilsProvider);
  }

  public static Device provideDevice(ApiClientModule instance, String string,
      GetSanitizedInstallationId installationId, SystemUtils systemUtils) {
    return Preconditions.checkNotNullFromProvides(instance.provideDevice(string, installationId, systemUtils));
  }
}
