/*
 * Builds GetBusinessQueryParams around a BusinessTrackingRepository fetched from a javax.inject
 * provider on every get().
 */
package com.elrefen.web.domain;

import OKL.Me;

import com.elrefen.web.data.BusinessTrackingRepository;

import javax.inject.Provider;

public final class GetBusinessQueryParams_Factory implements Me<GetBusinessQueryParams> {
  public final Provider<BusinessTrackingRepository> businessTrackingRepository;

  public GetBusinessQueryParams_Factory(
      Provider<BusinessTrackingRepository> businessTrackingRepository) {
    this.businessTrackingRepository = businessTrackingRepository;
  }

  /**
   * A new use case comes from each call; it works on the same repository as the Store and Clean
   * use cases only when the provider returns a shared instance.
   */
  @Override
  public GetBusinessQueryParams get() {
    return newInstance(businessTrackingRepository.get());
  }

  public static GetBusinessQueryParams_Factory create(
      Provider<BusinessTrackingRepository> businessTrackingRepository) {
    return new GetBusinessQueryParams_Factory(businessTrackingRepository);
  }

  public static GetBusinessQueryParams newInstance(
      BusinessTrackingRepository businessTrackingRepository) {
    return new GetBusinessQueryParams(businessTrackingRepository);
  }
}
