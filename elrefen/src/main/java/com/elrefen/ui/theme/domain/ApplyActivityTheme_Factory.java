/*
 * Builds ApplyActivityTheme objects for Dagger's Factory interface. The factory keeps one provider
 * for each constructor argument. Each get() takes an Activity and a ThemeOverrideBL from those
 * providers and passes both to the constructor through newInstance.
 */
package com.elrefen.ui.theme.domain;

import dagger.internal.Factory;

import android.app.Activity;

import javax.inject.Provider;

public final class ApplyActivityTheme_Factory implements Factory<ApplyActivityTheme> {
  public final Provider<Activity> activityProvider;

  public final Provider<ThemeOverrideBL> themeOverrideBLProvider;

  public ApplyActivityTheme_Factory(
      Provider<Activity> activityProvider,
      Provider<ThemeOverrideBL> themeOverrideBLProvider) {
    this.activityProvider = activityProvider;
    this.themeOverrideBLProvider = themeOverrideBLProvider;
  }

  @Override
  public ApplyActivityTheme get() {
    // The providers are asked again on every call, so whether two results share an Activity or
    // ThemeOverrideBL depends on how those providers are scoped.
    return newInstance(activityProvider.get(), themeOverrideBLProvider.get());
  }

  public static ApplyActivityTheme_Factory create(Provider<Activity> activityProvider,
      Provider<ThemeOverrideBL> themeOverrideBLProvider) {
    return new ApplyActivityTheme_Factory(activityProvider, themeOverrideBLProvider);
  }

  public static ApplyActivityTheme newInstance(Activity activity,
      ThemeOverrideBL themeOverrideBL) {
    return new ApplyActivityTheme(activity, themeOverrideBL);
  }
}
