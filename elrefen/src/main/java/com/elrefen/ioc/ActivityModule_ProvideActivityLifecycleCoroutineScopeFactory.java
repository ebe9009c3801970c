/*
 * Dagger factory for the ActivityLifecycleCoroutineScope held by ActivityModule. get() forwards to
 * the static provideActivityLifecycleCoroutineScope, which asks the module and passes the value
 * through Dagger's null check.
 */
package com.elrefen.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.coroutines.ActivityLifecycleCoroutineScope;

import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityLifecycleCoroutineScopeFactory implements Factory<ActivityLifecycleCoroutineScope> {
  public final ActivityModule module;

  public ActivityModule_ProvideActivityLifecycleCoroutineScopeFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public ActivityLifecycleCoroutineScope get() {
    return provideActivityLifecycleCoroutineScope(module);
  }

  public static ActivityModule_ProvideActivityLifecycleCoroutineScopeFactory create(
      ActivityModule module) {
    return new ActivityModule_ProvideActivityLifecycleCoroutineScopeFactory(module);
  }

  public static ActivityLifecycleCoroutineScope provideActivityLifecycleCoroutineScope(
      ActivityModule instance) {
    // A null scope from the module raises a NullPointerException here, so consumers never receive
    // null; the module is called again on every get().
    return Preconditions.checkNotNullFromProvides(instance.provideActivityLifecycleCoroutineScope());
  }
}
