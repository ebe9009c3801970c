/*
 * Creates MedalliaAnalyticsAdapter instances wrapping a Medallia dependency; get() resolves the
 * provider and delegates to newInstance, so each call builds a separate adapter.
 */
package com.elrefen.core.adapter.statistics;

import dagger.internal.Factory;

import com.elrefen.medallia.Medallia;

import javax.inject.Provider;

public final class MedalliaAnalyticsAdapter_Factory implements Factory<MedalliaAnalyticsAdapter> {
  public final Provider<Medallia> medalliaProvider;

  public MedalliaAnalyticsAdapter_Factory(Provider<Medallia> medalliaProvider) {
    this.medalliaProvider = medalliaProvider;
  }

  @Override
  public MedalliaAnalyticsAdapter get() {
    return newInstance(medalliaProvider.get());
  }

  public static MedalliaAnalyticsAdapter_Factory create(Provider<Medallia> medalliaProvider) {
    return new MedalliaAnalyticsAdapter_Factory(medalliaProvider);
  }

  /**
   * Direct construction path shared by get(); the argument is passed through unchecked.
   */
  public static MedalliaAnalyticsAdapter newInstance(Medallia medallia) {
    return new MedalliaAnalyticsAdapter(medallia);
  }
}
