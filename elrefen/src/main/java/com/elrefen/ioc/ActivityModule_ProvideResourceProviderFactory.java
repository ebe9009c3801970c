/*
 * Dagger factory for a ResourceProvider that the module builds from an Activity. The factory holds
 * the module and an Activity provider; get() resolves the Activity first, then passes it to
 * provideResourceProvider, which calls ActivityModule.provideResourceProvider.
 */
package com.elrefen.ioc;

import dagger.internal.Factory;

import android.app.Activity;

import com.elrefen.core.util.ResourceProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  public final ActivityModule module;

  public final Provider<Activity> activityProvider;

  public ActivityModule_ProvideResourceProviderFactory(ActivityModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider(module, activityProvider.get());
  }

  public static ActivityModule_ProvideResourceProviderFactory create(ActivityModule module,
      Provider<Activity> activityProvider) {
    return new ActivityModule_ProvideResourceProviderFactory(module, activityProvider);
  }

  public static ResourceProvider provideResourceProvider(ActivityModule instance,
      Activity activity) {
    // Dagger's null check throws a NullPointerException if the module returns null; the Activity
    // argument itself is not checked here.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(activity));
  }
}
