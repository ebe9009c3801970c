/*
 * Builds EsimActivationFlowBL for Dagger from three providers: a CoroutineDispatcher, a
 * GetEsimActivationFlowOverridedResult and a DownloadEsimSubscription. get() pulls one value from
 * each provider and passes them to newInstance, which calls the constructor. create only wraps the
 * providers and builds nothing yet.
 */
package com.elrefen.esim.domain;

import dagger.internal.Factory;

import com.elrefen.esim.system.DownloadEsimSubscription;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EsimActivationFlowBL_Factory implements Factory<EsimActivationFlowBL> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<GetEsimActivationFlowOverridedResult> resultProvider;

  public final Provider<DownloadEsimSubscription> subscriptionProvider;

  public EsimActivationFlowBL_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<GetEsimActivationFlowOverridedResult> resultProvider,
      Provider<DownloadEsimSubscription> subscriptionProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.resultProvider = resultProvider;
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public EsimActivationFlowBL get() {
    // Values are fetched in constructor parameter order, which is dispatcher, overridden result,
    // then subscription. This factory caches nothing, so each call yields a new BL.
    return newInstance(dispatcherProvider.get(), resultProvider.get(), subscriptionProvider.get());
  }

  public static EsimActivationFlowBL_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<GetEsimActivationFlowOverridedResult> resultProvider,
      Provider<DownloadEsimSubscription> subscriptionProvider) {
    return new EsimActivationFlowBL_Factory(dispatcherProvider, resultProvider, subscriptionProvider);
  }

  /**
   * Lets callers build a BL without Dagger by passing the three dependencies directly.
   */
  public static EsimActivationFlowBL newInstance(CoroutineDispatcher dispatcher,
      GetEsimActivationFlowOverridedResult overridedResult,
      DownloadEsimSubscription subscription) {
    return new EsimActivationFlowBL(dispatcher, overridedResult, subscription);
  }
}
