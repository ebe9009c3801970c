/*
 * Dagger factory for IsCallInterceptorEnabledByBuildConfig, which needs no inputs. create always
 * returns the one factory instance held in the nested InstanceHolder, while each get or
 * newInstance call returns a newly constructed object.
 */
package com.elrefen.callinterceptor.domain.usecase;

import dagger.internal.Factory;

public final class IsCallInterceptorEnabledByBuildConfig_Factory implements Factory<IsCallInterceptorEnabledByBuildConfig> {
  @Override
  public IsCallInterceptorEnabledByBuildConfig get() {
    return newInstance();
  }

  public static IsCallInterceptorEnabledByBuildConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IsCallInterceptorEnabledByBuildConfig newInstance() {
    return new IsCallInterceptorEnabledByBuildConfig();
  }

  public static final class InstanceHolder {
    public static final IsCallInterceptorEnabledByBuildConfig_Factory INSTANCE = new IsCallInterceptorEnabledByBuildConfig_Factory();
  }
}
