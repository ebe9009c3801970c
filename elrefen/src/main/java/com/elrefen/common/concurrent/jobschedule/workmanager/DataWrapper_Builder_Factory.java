/*
 * Hands out a new DataWrapper.Builder on every get or newInstance call, with no inputs needed.
 * create returns the single factory kept in the nested holder class.
 */
package com.elrefen.common.concurrent.jobschedule.workmanager;

import dagger.internal.Factory;

public final class DataWrapper_Builder_Factory implements Factory<DataWrapper.Builder> {
  @Override
  public DataWrapper.Builder get() {
    return newInstance();
  }

  public static DataWrapper_Builder_Factory create() {
    return DataWrapperBuilderHolder.INSTANCE;
  }

  public static DataWrapper.Builder newInstance() {
    return new DataWrapper.Builder();
  }

  public static final class DataWrapperBuilderHolder {
    public static final DataWrapper_Builder_Factory INSTANCE = new DataWrapper_Builder_Factory();
  }
}
