/*
 * Produces ClearAlreadyTrackedMvnoNotificationTokens instances whose single dependency is a
 * MvnoCommTrackingBusinessLogic, drawn from logicProvider on each get().
 * MvnoCommTrackingBusinessLogic_Factory builds that dependency type, but the caller of create()
 * decides which provider is passed in.
 */
package com.elrefen.messenger.mvno.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearAlreadyTrackedMvnoNotificationTokens_Factory implements Factory<ClearAlreadyTrackedMvnoNotificationTokens> {
  public final Provider<MvnoCommTrackingBusinessLogic> logicProvider;
  
  public ClearAlreadyTrackedMvnoNotificationTokens_Factory(Provider<MvnoCommTrackingBusinessLogic> logicProvider) {  
    this.logicProvider = logicProvider;
  }

  @Override
  public ClearAlreadyTrackedMvnoNotificationTokens get() {  
    // A new use case object is made on every call. Whether the logic object is shared between them
    // rests entirely on logicProvider.
    return newInstance(logicProvider.get());
  }

  public static ClearAlreadyTrackedMvnoNotificationTokens_Factory create(Provider<MvnoCommTrackingBusinessLogic> logicProvider) {    
    return new ClearAlreadyTrackedMvnoNotificationTokens_Factory(logicProvider);
  }

  /**
   * Proxies {@link ClearAlreadyTrackedMvnoNotificationTokens#ClearAlreadyTrackedMvnoNotificationTokens(MvnoCommTrackingBusinessLogic)}.
   */
  public static ClearAlreadyTrackedMvnoNotificationTokens newInstance(MvnoCommTrackingBusinessLogic mvnoCommTrackingBusinessLogic) {
    return new ClearAlreadyTrackedMvnoNotificationTokens(mvnoCommTrackingBusinessLogic);
  }
}
