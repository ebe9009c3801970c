/*
 * Dagger Factory that assembles a PersonalDataApiClient from seven provided dependencies. get()
 * resolves each provider and passes the values to the static providePersonalDataApiClient. That
 * method reads the device id from AppUtils and constructs the client. The static method can also
 * be called directly with values that are already resolved. create() wraps the providers for the
 * injection graph.
 */
package com.elrefen.messenger.settings.data.api;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.ApiClient;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.json.Json;
import com.elrefen.messenger.util.AppUtils;
import com.elrefen.personaldata.data.api.PersonalDataApiClient;
import com.elrefen.personaldata.data.api.mapper.PersonalDataDTOToDomainMapper;
import com.elrefen.personaldata.data.api.mapper.PersonalDataDomainToDTOMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidePersonalDataApiClientFactory implements Factory<PersonalDataApiClient> {
  public final SettingsModule module;

  public final Provider<AppUtils> appUtilsProvider;

  public final Provider<ApiClient> apiClientProvider;

  public final Provider<DeferredFactory> deferredFactoryProvider;

  public final Provider<PersonalDataDTOToDomainMapper> dtoToDomainMapperProvider;

  public final Provider<PersonalDataDomainToDTOMapper> domainToDtoMapperProvider;

  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<Json> jsonProvider;

  /**
   * The constructor only stores the module and the providers. No dependency is resolved until
   * get() is called.
   */
  public SettingsModule_ProvidePersonalDataApiClientFactory(SettingsModule module,
      Provider<AppUtils> appUtilsProvider, Provider<ApiClient> apiClientProvider,
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<PersonalDataDTOToDomainMapper> dtoToDomainMapperProvider,
      Provider<PersonalDataDomainToDTOMapper> domainToDtoMapperProvider,
      Provider<JobDispatcher> jobDispatcherProvider, Provider<Json> jsonProvider) {
    this.module = module;
    this.appUtilsProvider = appUtilsProvider;
    this.apiClientProvider = apiClientProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.dtoToDomainMapperProvider = dtoToDomainMapperProvider;
    this.domainToDtoMapperProvider = domainToDtoMapperProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public PersonalDataApiClient get() {
    // Every provider is resolved again on each call, so two calls give two clients whose
    // dependencies are shared only if the providers are scoped. The arguments must stay in the
    // same order as the static method's parameters.
    return providePersonalDataApiClient(module, appUtilsProvider.get(), apiClientProvider.get(), deferredFactoryProvider.get(), dtoToDomainMapperProvider.get(), domainToDtoMapperProvider.get(), jobDispatcherProvider.get(), jsonProvider.get());
  }

  public static SettingsModule_ProvidePersonalDataApiClientFactory create(
      SettingsModule module, Provider<AppUtils> appUtilsProvider,
      Provider<ApiClient> apiClientProvider, Provider<DeferredFactory> deferredFactoryProvider,
      Provider<PersonalDataDTOToDomainMapper> dtoToDomainMapperProvider,
      Provider<PersonalDataDomainToDTOMapper> domainToDtoMapperProvider,
      Provider<JobDispatcher> jobDispatcherProvider, Provider<Json> jsonProvider) {
    return new SettingsModule_ProvidePersonalDataApiClientFactory(module, appUtilsProvider, apiClientProvider, deferredFactoryProvider, dtoToDomainMapperProvider, domainToDtoMapperProvider, jobDispatcherProvider, jsonProvider);
  }

  public static PersonalDataApiClient providePersonalDataApiClient(SettingsModule instance,
      AppUtils appUtils, ApiClient apiClient, DeferredFactory deferredFactory,
      PersonalDataDTOToDomainMapper dtoToDomainMapper,
      PersonalDataDomainToDTOMapper domainToDtoMapper, JobDispatcher jobDispatcher, Json json) {
    // Only the device id from AppUtils is passed on, not AppUtils itself. checkNotNullFromProvides
    // throws NullPointerException if the built value is null, which a fresh constructor call
    // cannot produce.
    return Preconditions.checkNotNullFromProvides(new PersonalDataApiClient(appUtils.getUniqueDeviceId(), apiClient, deferredFactory, dtoToDomainMapper, domainToDtoMapper, jobDispatcher, json));
  }
}
