/*
 * Dagger factory returning the module's AppCompatActivity. get() and the static
 * provideAppCompatActivity both end in ActivityModule.provideAppCompatActivity, whose result must
 * be non-null or a NullPointerException is thrown.
 */
package com.elrefen.ioc;

import dagger.internal.Factory;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.Preconditions;

public final class ActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  public final ActivityModule module;

  public ActivityModule_ProvideAppCompatActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideAppCompatActivity(module);
  }

  /**
   * Same as calling the constructor; the module is stored as given, without a null check.
   */
  public static ActivityModule_ProvideAppCompatActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvideAppCompatActivityFactory(module);
  }

  public static AppCompatActivity provideAppCompatActivity(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppCompatActivity());
  }
}
