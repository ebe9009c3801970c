/*
 * Dagger factory that builds a CommsSettingRepository from four providers. create wraps the
 * providers in a factory. get takes one value from each provider on every call and passes them to
 * newInstance. newInstance calls the constructor directly, so code that already holds the
 * dependencies can skip the providers.
 */
package com.elrefen.messenger.mvno.domain.repository.ioc;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.mvno.mapper.CommsSettingDTOToModelMapper;
import com.elrefen.messenger.mvno.mapper.CommsSettingModelToDTOMapper;
import com.elrefen.messenger.settings.data.SettingsRepository;

import javax.inject.Provider;

public final class CommsSettingRepository_Factory implements Factory<CommsSettingRepository> {
  public final Provider<SettingsRepository> settingsRepositoryProvider;
  public final Provider<DeferredFactory> deferredFactoryProvider;
  public final Provider<CommsSettingDTOToModelMapper> dtoToModelMapperProvider;
  public final Provider<CommsSettingModelToDTOMapper> modelToDtoMapperProvider;

  public CommsSettingRepository_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<CommsSettingDTOToModelMapper> dtoToModelMapperProvider,
      Provider<CommsSettingModelToDTOMapper> modelToDtoMapperProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.dtoToModelMapperProvider = dtoToModelMapperProvider;
    this.modelToDtoMapperProvider = modelToDtoMapperProvider;
  }

  @Override
  public CommsSettingRepository get() {
    // Builds a new repository on each call; any reuse depends on how the graph wraps this factory.
    // The argument order matches the constructor: settings repository, deferred factory,
    // DTO-to-model mapper, model-to-DTO mapper.
    return newInstance(settingsRepositoryProvider.get(), deferredFactoryProvider.get(), dtoToModelMapperProvider.get(), modelToDtoMapperProvider.get());
  }

  public static CommsSettingRepository_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<CommsSettingDTOToModelMapper> dtoToModelMapperProvider,
      Provider<CommsSettingModelToDTOMapper> modelToDtoMapperProvider) {
    // The providers are stored without checks. A null provider only fails, with a
    // NullPointerException, when get is called.
    return new CommsSettingRepository_Factory(settingsRepositoryProvider , deferredFactoryProvider , dtoToModelMapperProvider , modelToDtoMapperProvider);
  }

  public static CommsSettingRepository newInstance(SettingsRepository settingsRepository,
      DeferredFactory deferredFactory, CommsSettingDTOToModelMapper commsSettingDTOToModelMapper,
      CommsSettingModelToDTOMapper commsConsentModelToDTOMapper) {
    // Passes all four arguments through in the order the constructor declares them.
    return new CommsSettingRepository(settingsRepository, deferredFactory, commsSettingDTOToModelMapper, commsConsentModelToDTOMapper);
  }
}
