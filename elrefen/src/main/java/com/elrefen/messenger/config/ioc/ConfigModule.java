/*
 * Dagger module that binds config use-case interfaces and session-response mappers to their
 * concrete classes. Each @Provides method returns the argument it is given, unchanged, so Dagger
 * builds the implementation through that class's own binding and hands it out under the interface
 * type. No method here carries a scope annotation.
 */
package com.elrefen.messenger.config.ioc;

import com.elrefen.commons.mapper.Mapper;
import com.elrefen.messenger.config.domain.PhotosSessionConfig;
import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig;
import com.elrefen.messenger.config.usecase.GetPhotosSessionConfig;
import com.elrefen.messenger.config.usecase.GetUserSubscriptionFeaturesConfig;
import com.elrefen.messenger.config.usecase.SetAPIClientEndpoint;
import com.elrefen.messenger.config.usecase.SetPushRegistration;
import com.elrefen.messenger.login.network.GetSecureSessionResponse;
import com.elrefen.messenger.notifications.fcm.config.domain.FCMConfig;
import com.elrefen.messenger.notifications.fcm.config.ioc.GetFCMConfigInteractor;
import com.elrefen.messenger.notifications.fcm.config.ioc.GetSecureSessionResponseToFCMConfigMapper;
import com.elrefen.messenger.notifications.fcm.config.usecase.GetFCMConfig;

import dagger.Module;
import dagger.Provides;

/** Binds the session configs' use cases and mappers to their implementations, as its factories call it. */
@Module
public class ConfigModule {
  /**
   * Binds the FCM config use case to GetFCMConfigInteractor. The name is kept as it stands; only
   * the parameter and return types decide the binding.
   */
  @Provides
  public GetFCMConfig provideGetGCMConfig(GetFCMConfigInteractor interactor) {
    return interactor;
  }

  @Provides
  public GetMVNOSessionConfig provideGetMVNOSessionConfig(GetMVNOSessionConfigInteractor interactor) {
    return interactor;
  }

  @Provides
  GetPhotosSessionConfig provideGetPhotosSessionConfig(GetPhotosSessionConfigInteractor interactor) {
    return interactor;
  }

  /**
   * There are two Mapper bindings over GetSecureSessionResponse that differ only in their target
   * type. Dagger tells them apart by the full generic type, so a caller must request
   * Mapper<GetSecureSessionResponse, FCMConfig> or Mapper<GetSecureSessionResponse,
   * PhotosSessionConfig> exactly.
   */
  @Provides
  public Mapper<GetSecureSessionResponse, FCMConfig> provideGetSecureSessionResponseToGCMConfigMapper(
      GetSecureSessionResponseToFCMConfigMapper mapper) {
    return mapper;
  }

  @Provides
  Mapper<GetSecureSessionResponse, PhotosSessionConfig> provideGetSecureSessionResponseToPhotosSessionConfigMapper(
      GetSecureSessionResponseToPhotosSessionConfigMapper mapper) {
    return mapper;
  }

  @Provides
  GetUserSubscriptionFeaturesConfig provideGetUserSubscriptionFeatureConfig(
      GetUserSubscriptionFeaturesConfigInteractor interactor) {
    return interactor;
  }

  /**
   * The endpoint setter and the push registration setter are bound the same way: interface in,
   * implementation out.
   */
  @Provides
  SetAPIClientEndpoint provideSetAPIClientEndpoints(SetAPIClientEndpointInteractor interactor) {
    return interactor;
  }

  @Provides
  SetPushRegistration provideSetPushRegistered(SetPushRegistrationInteractor interactor) {
    return interactor;
  }
}
