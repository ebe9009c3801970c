/*
 * Produces ResetCallInterceptorConfigTask objects, each wrapping the ResetCallInterceptorConfig
 * use case its provider returns at that call. create keeps the provider, and newInstance builds
 * from a use case the caller already has. Of the two task-set factories, only
 * LoginTaskProvider_Factory takes this task.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import com.elrefen.callinterceptor.domain.usecase.ResetCallInterceptorConfig;

import javax.inject.Provider;

public final class ResetCallInterceptorConfigTask_Factory
    implements Factory<ResetCallInterceptorConfigTask> {
  public final Provider<ResetCallInterceptorConfig> resetCallInterceptorConfigProvider;

  public ResetCallInterceptorConfigTask_Factory(
      Provider<ResetCallInterceptorConfig> resetCallInterceptorConfigProvider) {
    this.resetCallInterceptorConfigProvider = resetCallInterceptorConfigProvider;
  }

  @Override
  public ResetCallInterceptorConfigTask get() {
    // The provider is read on each call, and each call returns a new task.
    return newInstance(resetCallInterceptorConfigProvider.get());
  }

  public static ResetCallInterceptorConfigTask_Factory create(
      Provider<ResetCallInterceptorConfig> resetCallInterceptorConfigProvider) {
    return new ResetCallInterceptorConfigTask_Factory(resetCallInterceptorConfigProvider);
  }

  public static ResetCallInterceptorConfigTask newInstance(
      ResetCallInterceptorConfig resetCallInterceptorConfig) {
    return new ResetCallInterceptorConfigTask(resetCallInterceptorConfig);
  }
}
