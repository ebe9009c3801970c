/*
 * Builds StoreBusinessQueryParams around a BusinessTrackingRepository resolved from a javax.inject
 * provider each time get() runs.
 */
package com.elrefen.web.domain;

import OKL.Me;

import com.elrefen.web.data.BusinessTrackingRepository;

import javax.inject.Provider;

public final class StoreBusinessQueryParams_Factory implements Me<StoreBusinessQueryParams> {
  public final Provider<BusinessTrackingRepository> businessTrackingRepository;

  public StoreBusinessQueryParams_Factory(
      Provider<BusinessTrackingRepository> businessTrackingRepository) {
    this.businessTrackingRepository = businessTrackingRepository;
  }

  /**
   * Each call gives a new use case; it works on the same repository as the Get and Clean use cases
   * only if the provider hands out a shared instance.
   */
  @Override
  public StoreBusinessQueryParams get() {
    return newInstance(businessTrackingRepository.get());
  }

  public static StoreBusinessQueryParams_Factory create(
      Provider<BusinessTrackingRepository> businessTrackingRepository) {
    return new StoreBusinessQueryParams_Factory(businessTrackingRepository);
  }

  public static StoreBusinessQueryParams newInstance(
      BusinessTrackingRepository businessTrackingRepository) {
    return new StoreBusinessQueryParams(businessTrackingRepository);
  }
}
