/*
 * Builds CloudPersonalDataRepository instances from three providers: an API client, a
 * DeferredFactory and a SetCurrentUserData adapter. get() resolves each provider once per call and
 * passes the results to newInstance in constructor order, while create() only wraps the providers.
 * Nothing is cached here, so each get() yields a new repository.
 */
package com.elrefen.personaldata.data;

import dagger.internal.Factory;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.personaldata.adapter.SetCurrentUserData;
import com.elrefen.personaldata.data.api.PersonalDataApiClient;

import javax.inject.Provider;

public final class CloudPersonalDataRepository_Factory implements Factory<CloudPersonalDataRepository> {
  public final Provider<PersonalDataApiClient> clientProvider;
  public final Provider<DeferredFactory> deferredFactoryProvider;
  public final Provider<SetCurrentUserData> setCurrentUserDataProvider;

  public CloudPersonalDataRepository_Factory(Provider<PersonalDataApiClient> clientProvider, Provider<DeferredFactory> deferredFactoryProvider, Provider<SetCurrentUserData> setCurrentUserDataProvider) {
    this.clientProvider = clientProvider;
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.setCurrentUserDataProvider = setCurrentUserDataProvider;
  }

  @Override
  public CloudPersonalDataRepository get() {
    return newInstance(clientProvider.get(), deferredFactoryProvider.get(), setCurrentUserDataProvider.get());
  }

  public static CloudPersonalDataRepository_Factory create(Provider<PersonalDataApiClient> clientProvider, Provider<DeferredFactory> deferredFactoryProvider, Provider<SetCurrentUserData> setCurrentUserDataProvider) {
    return new CloudPersonalDataRepository_Factory(clientProvider, deferredFactoryProvider, setCurrentUserDataProvider);
  }

  /**
   * Lets callers build the repository from dependencies they already hold, without going through
   * providers.
   */
  public static CloudPersonalDataRepository newInstance(PersonalDataApiClient client, DeferredFactory deferredFactory, SetCurrentUserData setCurrentUserData) {
    return new CloudPersonalDataRepository(client, deferredFactory, setCurrentUserData);
  }
}
