/*
 * Supplies the Mapper that turns a GetSecureSessionResponse into a PhotosSessionConfig. The
 * factory keeps the module and a provider of the concrete mapper. Each get() resolves that mapper
 * and routes it through ConfigModule.provideGetSecureSessionResponseToPhotosSessionConfigMapper.
 * The result is checked for null before it is returned.
 */
package com.elrefen.messenger.config.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.mapper.Mapper;
import com.elrefen.messenger.config.domain.PhotosSessionConfig;
import com.elrefen.messenger.login.network.GetSecureSessionResponse;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideGetSecureSessionResponseToPhotosSessionConfigMapperFactory implements Factory<Mapper<GetSecureSessionResponse, PhotosSessionConfig>> {
  public final ConfigModule module;

  /**
   * Yields the concrete GetSecureSessionResponseToPhotosSessionConfigMapper, which reads the URL
   * and size out of the response.
   */
  public final Provider<GetSecureSessionResponseToPhotosSessionConfigMapper> mapperProvider;

  public ConfigModule_ProvideGetSecureSessionResponseToPhotosSessionConfigMapperFactory(
      ConfigModule module,
      Provider<GetSecureSessionResponseToPhotosSessionConfigMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Mapper<GetSecureSessionResponse, PhotosSessionConfig> get() {
    return provideGetSecureSessionResponseToPhotosSessionConfigMapper(module, mapperProvider.get());
  }

  public static ConfigModule_ProvideGetSecureSessionResponseToPhotosSessionConfigMapperFactory create(
      ConfigModule module,
      Provider<GetSecureSessionResponseToPhotosSessionConfigMapper> mapperProvider) {
    return new ConfigModule_ProvideGetSecureSessionResponseToPhotosSessionConfigMapperFactory(module, mapperProvider);
  }

  public static Mapper<GetSecureSessionResponse, PhotosSessionConfig> provideGetSecureSessionResponseToPhotosSessionConfigMapper(
      ConfigModule instance, Object mapper) {
    // The mapper is received as Object and cast to
    // GetSecureSessionResponseToPhotosSessionConfigMapper, so another type throws
    // ClassCastException. A null return from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetSecureSessionResponseToPhotosSessionConfigMapper((GetSecureSessionResponseToPhotosSessionConfigMapper) mapper));
  }
}
