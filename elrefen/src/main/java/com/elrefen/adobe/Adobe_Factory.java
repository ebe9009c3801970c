/*
 * Builds Adobe instances from three injected providers: the SDK, the tracking repository and the
 * screen-name lookup. create stores the providers in a new factory. Every get() then asks each
 * provider for a value in that order and passes the values to newInstance, which calls the Adobe
 * constructor. newInstance can also be called directly with ready-made arguments, bypassing the
 * providers.
 */
package com.elrefen.adobe;

import dagger.internal.Factory;

import com.elrefen.adobe.data.AdobeTrackingRepository;
import com.elrefen.adobe.domain.GetScreenNamesToTrack;
import com.elrefen.adobe.sdk.AdobeSdk;

import javax.inject.Provider;

/**
 * A {@link Factory} Factory for class {@link Adobe}. */
public final class Adobe_Factory implements Factory<Adobe> {
  /**
   * The provider fields are final, set once by the constructor and read again on every get().
   */
  public final Provider<AdobeSdk> sdkProvider;

  public final Provider<AdobeTrackingRepository> repositoryProvider;

  public final Provider<GetScreenNamesToTrack> screenNamesToTrackProvider;

  public Adobe_Factory(Provider<AdobeSdk> sdkProvider,
      Provider<AdobeTrackingRepository> repositoryProvider,
      Provider<GetScreenNamesToTrack> screenNamesToTrackProvider) {
    this.sdkProvider = sdkProvider;
    this.repositoryProvider = repositoryProvider;
    this.screenNamesToTrackProvider = screenNamesToTrackProvider;
  }

  @Override
  public Adobe get() {
    // A new Adobe is built on each call; whether its dependencies are shared depends on what each
    // provider returns.
    return newInstance(sdkProvider.get(), repositoryProvider.get(), screenNamesToTrackProvider.get());
  }

  /**
   * Returns a c.t.adobe.Adobe factory.
   */
  public static Adobe_Factory create(Provider<AdobeSdk> sdkProvider,
      Provider<AdobeTrackingRepository> repositoryProvider,
      Provider<GetScreenNamesToTrack> screenNamesToTrackProvider) {
    return new Adobe_Factory(sdkProvider, repositoryProvider, screenNamesToTrackProvider);
  }

  /**
   * Proxies c.t.adobe.Adobe#Adobe(com.elrefen.adobe.sdk.AdobeSdk, com.elrefen.adobe.data.AdobeTrackingRepository, com.elrefen.adobe.domain.GetScreenNamesToTrack).
   */
  public static Adobe newInstance(AdobeSdk sdk, AdobeTrackingRepository repository,
      GetScreenNamesToTrack screenNamesToTrack) {
    return new Adobe(sdk, repository, screenNamesToTrack);
  }
}
