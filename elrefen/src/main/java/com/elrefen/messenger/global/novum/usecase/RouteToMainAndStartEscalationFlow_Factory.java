/*
 * Creates RouteToMainAndStartEscalationFlow objects, each from a Context taken from the stored
 * provider when get is called. create is a static shortcut for the constructor, and newInstance
 * builds the object directly when a Context is already at hand.
 */
package com.elrefen.messenger.global.novum.usecase;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class RouteToMainAndStartEscalationFlow_Factory implements Factory<RouteToMainAndStartEscalationFlow> {
  public final Provider<Context> contextProvider;

  public RouteToMainAndStartEscalationFlow_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RouteToMainAndStartEscalationFlow get() {
    return newInstance(contextProvider.get());
  }

  public static RouteToMainAndStartEscalationFlow_Factory create(
      Provider<Context> contextProvider) {
    return new RouteToMainAndStartEscalationFlow_Factory(contextProvider);
  }

  public static RouteToMainAndStartEscalationFlow newInstance(Context context) {
    return new RouteToMainAndStartEscalationFlow(context);
  }
}
