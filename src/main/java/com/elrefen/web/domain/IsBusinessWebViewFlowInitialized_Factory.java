/*
 * Builds IsBusinessWebViewFlowInitialized around a GetBusinessQueryParams taken from a
 * javax.inject provider on each get().
 */
package com.elrefen.web.domain;

import OKL.Me;

import javax.inject.Provider;

public final class IsBusinessWebViewFlowInitialized_Factory implements Me<IsBusinessWebViewFlowInitialized> {
  public final Provider<GetBusinessQueryParams> getBusinessQueryParams;

  public IsBusinessWebViewFlowInitialized_Factory(
      Provider<GetBusinessQueryParams> getBusinessQueryParams) {
    this.getBusinessQueryParams = getBusinessQueryParams;
  }

  /**
   * When the provider is GetBusinessQueryParams_Factory, every call also builds a fresh
   * GetBusinessQueryParams and, through it, asks for a BusinessTrackingRepository.
   */
  @Override
  public IsBusinessWebViewFlowInitialized get() {
    return newInstance(getBusinessQueryParams.get());
  }

  public static IsBusinessWebViewFlowInitialized_Factory create(
      Provider<GetBusinessQueryParams> getBusinessQueryParams) {
    return new IsBusinessWebViewFlowInitialized_Factory(getBusinessQueryParams);
  }

  public static IsBusinessWebViewFlowInitialized newInstance(
      GetBusinessQueryParams getBusinessQueryParams) {
    return new IsBusinessWebViewFlowInitialized(getBusinessQueryParams);
  }
}
