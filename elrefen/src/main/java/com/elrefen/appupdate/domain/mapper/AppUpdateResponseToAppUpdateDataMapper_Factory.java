/*
 * Supplies AppUpdateResponseToAppUpdateDataMapper, which needs no dependencies. create always
 * returns the one factory held in InstanceHolder, made when that holder class is first used. get()
 * still builds a new mapper on every call.
 */
package com.elrefen.appupdate.domain.mapper;

import dagger.internal.Factory;

public final class AppUpdateResponseToAppUpdateDataMapper_Factory implements Factory<AppUpdateResponseToAppUpdateDataMapper> {
  @Override
  public AppUpdateResponseToAppUpdateDataMapper get() {
    return newInstance();
  }

  public static AppUpdateResponseToAppUpdateDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppUpdateResponseToAppUpdateDataMapper newInstance() {
    return new AppUpdateResponseToAppUpdateDataMapper();
  }

  public static final class InstanceHolder {
    public static final AppUpdateResponseToAppUpdateDataMapper_Factory INSTANCE = new AppUpdateResponseToAppUpdateDataMapper_Factory();
  }
}
