/*
 * Dagger factory exposing the module's Activity. get() passes the stored module to
 * provideActivity, which calls ActivityModule.provideActivity and throws a NullPointerException on
 * a null result instead of returning it.
 */
package com.elrefen.ioc;

import dagger.internal.Factory;

import android.app.Activity;

import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivityFactory implements Factory<Activity> {
  public final ActivityModule module;

  public ActivityModule_ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ActivityModule_ProvideActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
