/*
 * Supplies the mapper that turns a GetSecureSessionResponse into an FCMConfig, exposed through the
 * general Mapper interface. Each get() resolves a GetSecureSessionResponseToFCMConfigMapper from
 * the stored provider. The static helper then passes it to
 * ConfigModule.provideGetSecureSessionResponseToGCMConfigMapper and rejects a null result.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.mapper.Mapper;
import com.elrefen.messenger.login.network.GetSecureSessionResponse;
import com.elrefen.messenger.notifications.fcm.config.domain.FCMConfig;
import com.elrefen.messenger.notifications.fcm.config.ioc.GetSecureSessionResponseToFCMConfigMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideGetSecureSessionResponseToGCMConfigMapperFactory implements Factory<Mapper<GetSecureSessionResponse, FCMConfig>> {
  public final ConfigModule module;

  /**
   * Yields the concrete mapper class, which the module exposes to the rest of the graph only as
   * Mapper<GetSecureSessionResponse, FCMConfig>.
   */
  public final Provider<GetSecureSessionResponseToFCMConfigMapper> mapperProvider;

  public ConfigModule_ProvideGetSecureSessionResponseToGCMConfigMapperFactory(
      ConfigModule module,
      Provider<GetSecureSessionResponseToFCMConfigMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Mapper<GetSecureSessionResponse, FCMConfig> get() {
    return provideGetSecureSessionResponseToGCMConfigMapper(module, mapperProvider.get());
  }

  public static ConfigModule_ProvideGetSecureSessionResponseToGCMConfigMapperFactory create(
      ConfigModule module,
      Provider<GetSecureSessionResponseToFCMConfigMapper> mapperProvider) {
    // Only stores the arguments; the mapper provider is not resolved here.
    return new ConfigModule_ProvideGetSecureSessionResponseToGCMConfigMapperFactory(module, mapperProvider);
  }

  public static Mapper<GetSecureSessionResponse, FCMConfig> provideGetSecureSessionResponseToGCMConfigMapper(
      ConfigModule instance, GetSecureSessionResponseToFCMConfigMapper mapper) {
    // Throws NullPointerException if the module returns null, rather than handing null to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideGetSecureSessionResponseToGCMConfigMapper(mapper));
  }
}
