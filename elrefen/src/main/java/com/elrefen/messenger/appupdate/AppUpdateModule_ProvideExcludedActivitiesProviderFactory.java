/*
 * Supplies an ExcludedActivitiesProvider whose list holds a single entry, the AppUpdateActivity
 * class. get() delegates to the static provideExcludedActivitiesProvider, which builds a fresh
 * list and provider on every call.
 */
package com.elrefen.messenger.appupdate;

import dagger.internal.Factory;

import com.elrefen.appupdate.adapter.ExcludedActivitiesProvider;
import com.elrefen.messenger.appupdate.ui.AppUpdateActivity;

import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class AppUpdateModule_ProvideExcludedActivitiesProviderFactory implements Factory<ExcludedActivitiesProvider> {
  public final AppUpdateModule module;

  public AppUpdateModule_ProvideExcludedActivitiesProviderFactory(AppUpdateModule module) {
    this.module = module;
  }

  @Override
  public ExcludedActivitiesProvider get() {
    return provideExcludedActivitiesProvider(module);
  }

  public static AppUpdateModule_ProvideExcludedActivitiesProviderFactory create(
      AppUpdateModule module) {
    return new AppUpdateModule_ProvideExcludedActivitiesProviderFactory(module);
  }

  public static ExcludedActivitiesProvider provideExcludedActivitiesProvider(
      AppUpdateModule instance) {
    // A new list per call means no two ExcludedActivitiesProvider objects built here share the
    // same list.
    ArrayList excludedActivities = new ArrayList<>();
    // AppUpdateActivity is the only class listed. Adding another activity class here extends the
    // list the provider receives.
    excludedActivities.add(AppUpdateActivity.class);
    return Preconditions.checkNotNullFromProvides(new ExcludedActivitiesProvider(excludedActivities));
  }
}
