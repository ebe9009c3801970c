/*
 * Creates WorkManagerWrapper objects from a Context supplied by a stored provider. Each get asks
 * that provider for a Context at that moment and builds a new wrapper from it. create is the same
 * as the constructor, and newInstance skips the provider when a Context is already at hand.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class WorkManagerWrapper_Factory implements Factory<WorkManagerWrapper> {
  public final Provider<Context> contextProvider;

  public WorkManagerWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManagerWrapper get() {
    return newInstance(contextProvider.get());
  }

  public static WorkManagerWrapper_Factory create(Provider<Context> contextProvider) {
    return new WorkManagerWrapper_Factory(contextProvider);
  }

  public static WorkManagerWrapper newInstance(Context context) {
    return new WorkManagerWrapper(context);
  }
}
