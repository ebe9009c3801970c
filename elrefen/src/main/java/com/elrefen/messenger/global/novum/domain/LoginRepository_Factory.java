/*
 * Supplies LoginRepository for Dagger from fifteen providers, one per constructor parameter.
 * create() only stores the providers; each get() calls every provider at that moment and passes
 * the results to newInstance, which calls the constructor. This factory caches nothing, so whether
 * dependencies are shared depends on the providers. A change to LoginRepository's constructor has
 * to be mirrored in the field list, both parameter lists and the argument order in get() and
 * newInstance.
 */
package com.elrefen.messenger.global.novum.domain;

import dagger.internal.Factory;

import com.lordalin.platform.commons.base.Base64;
import com.elrefen.appconsents.AppConsentsManager;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.security.SecureRandomWrapper;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.global.login.domain.Login;
import com.elrefen.messenger.global.novum.domain.mapper.LegalLinkDTOToModelMapper;
import com.elrefen.messenger.global.novum.domain.mapper.OpenIdConfigDTOToModelMapper;
import com.elrefen.messenger.global.novum.domain.mapper.SmsAutoFillDTOToModelMapper;
import com.elrefen.messenger.global.novum.network.LoginApiClient;
import com.elrefen.messenger.global.novum.storage.LoginStorage;
import com.elrefen.messenger.global.novum.usecase.RemoveAllNotCurrentUsersData;
import com.elrefen.messenger.global.novum.usecase.SetLoginModeToUserAccount;

import javax.inject.Provider;

public final class LoginRepository_Factory implements Factory<LoginRepository> {
  /**
   * Each field holds a Provider, not a value, so a dependency is looked up only when get() runs,
   * and again on every call.
   */
  public final Provider<DeferredFactory> deferredFactoryProvider;

  /**
   * The dispatcher from this provider is what the built repository uses for status retries and
   * storage clearing.
   */
  public final Provider<JobDispatcher> jobDispatcherProvider;

  public final Provider<LoginApiClient> apiClientProvider;

  public final Provider<OpenIdConfigDTOToModelMapper> openIdConfigMapperProvider;

  public final Provider<LegalLinkDTOToModelMapper> legalLinkMapperProvider;

  public final Provider<SmsAutoFillDTOToModelMapper> smsAutoFillMapperProvider;

  public final Provider<Login> loginProvider;

  /**
   * Its value backs the OIDC URL, code verifier and launched-flow state of the built repository.
   */
  public final Provider<LoginStorage> storageProvider;

  public final Provider<RemoveAllNotCurrentUsersData> removeAllNotCurrentUsersDataProvider;

  public final Provider<SetLoginModeToUserAccount> setLoginModeToUserAccountProvider;

  public final Provider<Base64> base64Provider;

  public final Provider<SecureRandomWrapper> secureRandomWrapperProvider;

  public final Provider<Login4pConfigFlags> flagsProvider;

  public final Provider<AppConsentsManager> consentsManagerProvider;

  /**
   * urlBuilder is the last constructor argument, so this provider is the last one asked in get().
   */
  public final Provider<DecoratedUrlBuilder> urlBuilderProvider;

  /**
   * Arguments arrive in LoginRepository's constructor order, which differs from the order in which
   * its fields are declared.
   */
  public LoginRepository_Factory(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<LoginApiClient> apiClientProvider,
      Provider<OpenIdConfigDTOToModelMapper> openIdConfigMapperProvider,
      Provider<LegalLinkDTOToModelMapper> legalLinkMapperProvider,
      Provider<SmsAutoFillDTOToModelMapper> smsAutoFillMapperProvider,
      Provider<Login> loginProvider,
      Provider<LoginStorage> storageProvider,
      Provider<RemoveAllNotCurrentUsersData> removeAllNotCurrentUsersDataProvider,
      Provider<SetLoginModeToUserAccount> setLoginModeToUserAccountProvider,
      Provider<Base64> base64Provider,
      Provider<SecureRandomWrapper> secureRandomWrapperProvider,
      Provider<Login4pConfigFlags> flagsProvider,
      Provider<AppConsentsManager> consentsManagerProvider,
      Provider<DecoratedUrlBuilder> urlBuilderProvider) {
    // Only stores providers; none is called here, so building the factory creates no dependency.
    this.deferredFactoryProvider = deferredFactoryProvider;
    this.jobDispatcherProvider = jobDispatcherProvider;
    this.apiClientProvider = apiClientProvider;
    this.openIdConfigMapperProvider = openIdConfigMapperProvider;
    this.legalLinkMapperProvider = legalLinkMapperProvider;
    this.smsAutoFillMapperProvider = smsAutoFillMapperProvider;
    this.loginProvider = loginProvider;
    this.storageProvider = storageProvider;
    this.removeAllNotCurrentUsersDataProvider = removeAllNotCurrentUsersDataProvider;
    this.setLoginModeToUserAccountProvider = setLoginModeToUserAccountProvider;
    this.base64Provider = base64Provider;
    this.secureRandomWrapperProvider = secureRandomWrapperProvider;
    this.flagsProvider = flagsProvider;
    this.consentsManagerProvider = consentsManagerProvider;
    this.urlBuilderProvider = urlBuilderProvider;
  }

  @Override
  public LoginRepository get() {
    // Providers are called left to right in constructor order, so if one throws, those after it
    // are never asked and no repository is built.
    return newInstance(deferredFactoryProvider.get(), jobDispatcherProvider.get(), apiClientProvider.get(), openIdConfigMapperProvider.get(), legalLinkMapperProvider.get(), smsAutoFillMapperProvider.get(), loginProvider.get(), storageProvider.get(), removeAllNotCurrentUsersDataProvider.get(), setLoginModeToUserAccountProvider.get(), base64Provider.get(), secureRandomWrapperProvider.get(), flagsProvider.get(), consentsManagerProvider.get(), urlBuilderProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike DecoratedUrlBuilder_Factory, which hands out one
   * shared instance.
   */
  public static LoginRepository_Factory create(
      Provider<DeferredFactory> deferredFactoryProvider,
      Provider<JobDispatcher> jobDispatcherProvider,
      Provider<LoginApiClient> apiClientProvider,
      Provider<OpenIdConfigDTOToModelMapper> openIdConfigMapperProvider,
      Provider<LegalLinkDTOToModelMapper> legalLinkMapperProvider,
      Provider<SmsAutoFillDTOToModelMapper> smsAutoFillMapperProvider,
      Provider<Login> loginProvider,
      Provider<LoginStorage> storageProvider,
      Provider<RemoveAllNotCurrentUsersData> removeAllNotCurrentUsersDataProvider,
      Provider<SetLoginModeToUserAccount> setLoginModeToUserAccountProvider,
      Provider<Base64> base64Provider,
      Provider<SecureRandomWrapper> secureRandomWrapperProvider,
      Provider<Login4pConfigFlags> flagsProvider,
      Provider<AppConsentsManager> consentsManagerProvider,
      Provider<DecoratedUrlBuilder> urlBuilderProvider) {
    return new LoginRepository_Factory(deferredFactoryProvider, jobDispatcherProvider, apiClientProvider, openIdConfigMapperProvider, legalLinkMapperProvider, smsAutoFillMapperProvider, loginProvider, storageProvider, removeAllNotCurrentUsersDataProvider, setLoginModeToUserAccountProvider, base64Provider, secureRandomWrapperProvider, flagsProvider, consentsManagerProvider, urlBuilderProvider);
  }

  /**
   * Builds a repository directly from ready values, bypassing the providers, for callers that
   * already hold the dependencies.
   */
  public static LoginRepository newInstance(
      DeferredFactory deferredFactory,
      JobDispatcher jobDispatcher,
      LoginApiClient apiClient,
      OpenIdConfigDTOToModelMapper openIdConfigMapper,
      LegalLinkDTOToModelMapper legalLinkMapper,
      SmsAutoFillDTOToModelMapper smsAutoFillMapper,
      Login login,
      LoginStorage storage,
      RemoveAllNotCurrentUsersData removeAllNotCurrentUsersData,
      SetLoginModeToUserAccount setLoginModeToUserAccount,
      Base64 base64,
      SecureRandomWrapper secureRandomWrapper,
      Login4pConfigFlags flags,
      AppConsentsManager consentsManager,
      DecoratedUrlBuilder urlBuilder) {
    // All fifteen parameter types differ, so passing two arguments in swapped positions fails to
    // compile rather than wiring the wrong dependency.
    return new LoginRepository(deferredFactory, jobDispatcher, apiClient, openIdConfigMapper, legalLinkMapper, smsAutoFillMapper, login, storage, removeAllNotCurrentUsersData, setLoginModeToUserAccount, base64, secureRandomWrapper, flags, consentsManager, urlBuilder);
  }
}
