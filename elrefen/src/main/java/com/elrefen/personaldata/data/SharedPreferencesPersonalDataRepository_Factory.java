/*
 * Assembles SharedPreferencesPersonalDataRepository objects from seven providers: local storage,
 * the cloud repository, two mappers between stored objects and models, a time source, a job
 * dispatcher and a DeferredFactory. Each get() asks every provider for a value and forwards them
 * to newInstance, which calls the constructor with the same argument order. The factory holds only
 * providers and keeps no instances, so repeated get() calls build separate repositories unless the
 * bound providers are scoped.
 */
package com.elrefen.personaldata.data;

import dagger.internal.Factory;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.personaldata.data.database.mapper.PersonalDataDOToModelMapper;
import com.elrefen.personaldata.data.database.mapper.PersonalDataModelToDOMapper;
import com.elrefen.personaldata.data.database.storage.PersonalDataStorage;

import javax.inject.Provider;

public final class SharedPreferencesPersonalDataRepository_Factory implements Factory<SharedPreferencesPersonalDataRepository> {
  public final Provider<PersonalDataStorage> storageProvider;
  /**
   * Resolved only inside get(), so a cloud repository is obtained at the moment a local repository
   * is built, not when this factory is made.
   */
  public final Provider<CloudPersonalDataRepository> cloudRepositoryProvider;
  public final Provider<PersonalDataDOToModelMapper> modelMapperProvider;
  public final Provider<PersonalDataModelToDOMapper> modelToDataMapperProvider;
  public final Provider<TimeProvider> timeProviderProvider;
  public final Provider<JobDispatcher> jobDispatcherProvider;
  public final Provider<DeferredFactory> deferredFactoryProvider;

  public SharedPreferencesPersonalDataRepository_Factory(Provider<PersonalDataStorage> storageProvider, Provider<CloudPersonalDataRepository> cloudRepositoryProvider, Provider<PersonalDataDOToModelMapper> modelMapperProvider, Provider<PersonalDataModelToDOMapper> modelToDataMapperProvider, Provider<TimeProvider> timeProviderProvider, Provider<JobDispatcher> jobDispatcherProvider, Provider<DeferredFactory> deferredFactoryProvider) {
    this.storageProvider = storageProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
    this.modelMapperProvider = modelMapperProvider;
    this.modelToDataMapperProvider = modelToDataMapperProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
  }

  @Override
  public SharedPreferencesPersonalDataRepository get() {
    // Provider values are fetched left to right in constructor order; if any provider throws, no
    // repository is built.
    return newInstance(storageProvider.get(), cloudRepositoryProvider.get(), modelMapperProvider.get(), modelToDataMapperProvider.get(), timeProviderProvider.get(), jobDispatcherProvider.get(), deferredFactoryProvider.get());
  }

  public static SharedPreferencesPersonalDataRepository_Factory create(Provider<PersonalDataStorage> storageProvider, Provider<CloudPersonalDataRepository> cloudRepositoryProvider, Provider<PersonalDataDOToModelMapper> modelMapperProvider, Provider<PersonalDataModelToDOMapper> modelToDataMapperProvider, Provider<TimeProvider> timeProviderProvider, Provider<JobDispatcher> jobDispatcherProvider, Provider<DeferredFactory> deferredFactoryProvider) {
    return new SharedPreferencesPersonalDataRepository_Factory(storageProvider, cloudRepositoryProvider, modelMapperProvider, modelToDataMapperProvider, timeProviderProvider, jobDispatcherProvider, deferredFactoryProvider);
  }

  /**
   * Parameter order must match the SharedPreferencesPersonalDataRepository constructor; the two
   * mapper arguments have different types, so swapping them would not compile.
   */
  public static SharedPreferencesPersonalDataRepository newInstance(PersonalDataStorage storage, CloudPersonalDataRepository cloudRepository, PersonalDataDOToModelMapper modelMapper, PersonalDataModelToDOMapper modelToDataMapper, TimeProvider timeProvider, JobDispatcher jobDispatcher, DeferredFactory deferredFactory) {
    return new SharedPreferencesPersonalDataRepository(storage, cloudRepository, modelMapper, modelToDataMapper, timeProvider, jobDispatcher, deferredFactory);
  }
}
