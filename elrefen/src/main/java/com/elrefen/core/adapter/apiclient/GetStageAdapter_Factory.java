/*
 * Creates GetStageAdapter objects without dependencies: a new one on each get(), through one
 * shared factory that create() returns from the lazily loaded holder.
 */
package com.elrefen.core.adapter.apiclient;

import dagger.internal.Factory;

public final class GetStageAdapter_Factory implements Factory<GetStageAdapter> {
  @Override
  public GetStageAdapter get() {
    return newInstance();
  }

  public static GetStageAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetStageAdapter newInstance() {
    return new GetStageAdapter();
  }

  public static final class InstanceHolder {
    public static final GetStageAdapter_Factory INSTANCE = new GetStageAdapter_Factory();
  }
}
