/*
 * Builds CleanBusinessQueryParams around a BusinessTrackingRepository, resolved from a
 * javax.inject provider each time get() runs.
 */
package com.elrefen.web.domain;

import OKL.Me;

import com.elrefen.web.data.BusinessTrackingRepository;

import javax.inject.Provider;

public final class CleanBusinessQueryParams_Factory implements Me<CleanBusinessQueryParams> {
  public final Provider<BusinessTrackingRepository> businessTrackingRepository;

  public CleanBusinessQueryParams_Factory(
      Provider<BusinessTrackingRepository> businessTrackingRepository) {
    this.businessTrackingRepository = businessTrackingRepository;
  }

  /**
   * BusinessTrackingRepository_Factory.get() returns a new repository per call. This use case
   * therefore shares a repository with GetBusinessQueryParams or StoreBusinessQueryParams only if
   * the provider passed here reuses one instance.
   */
  @Override
  public CleanBusinessQueryParams get() {
    return newInstance(businessTrackingRepository.get());
  }

  public static CleanBusinessQueryParams_Factory create(
      Provider<BusinessTrackingRepository> businessTrackingRepository) {
    return new CleanBusinessQueryParams_Factory(businessTrackingRepository);
  }

  public static CleanBusinessQueryParams newInstance(
      BusinessTrackingRepository businessTrackingRepository) {
    return new CleanBusinessQueryParams(businessTrackingRepository);
  }
}
