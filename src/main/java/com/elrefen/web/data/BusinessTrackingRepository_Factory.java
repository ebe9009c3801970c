/*
 * Supplies new BusinessTrackingRepository objects with no dependencies; create() always hands back
 * the one factory in InstanceHolder.
 */
package com.elrefen.web.data;

import OKL.Me;

public final class BusinessTrackingRepository_Factory implements Me<BusinessTrackingRepository> {
  @Override
  public BusinessTrackingRepository get() {
    return newInstance();
  }

  public static BusinessTrackingRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BusinessTrackingRepository newInstance() {
    return new BusinessTrackingRepository();
  }

  /**
   * Built on first use, once, by JVM class initialization.
   */
  public static final class InstanceHolder {
    public static final BusinessTrackingRepository_Factory INSTANCE = new BusinessTrackingRepository_Factory();
  }
}
