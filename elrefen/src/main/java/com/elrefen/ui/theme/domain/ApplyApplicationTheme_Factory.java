/*
 * Builds ApplyApplicationTheme objects for Dagger's Factory interface. Each get() takes a Context
 * and a ThemeOverrideBL from the stored providers and hands them to the constructor through
 * newInstance.
 */
package com.elrefen.ui.theme.domain;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class ApplyApplicationTheme_Factory implements Factory<ApplyApplicationTheme> {
  public final Provider<Context> contextProvider;

  public final Provider<ThemeOverrideBL> themeOverrideBLProvider;

  public ApplyApplicationTheme_Factory(Provider<Context> contextProvider,
      Provider<ThemeOverrideBL> themeOverrideBLProvider) {
    this.contextProvider = contextProvider;
    this.themeOverrideBLProvider = themeOverrideBLProvider;
  }

  @Override
  public ApplyApplicationTheme get() {
    // A new ApplyApplicationTheme is built on every call, and newInstance can also be called
    // directly when both dependencies are already at hand.
    return newInstance(contextProvider.get(), themeOverrideBLProvider.get());
  }

  public static ApplyApplicationTheme_Factory create(Provider<Context> contextProvider,
      Provider<ThemeOverrideBL> themeOverrideBLProvider) {
    return new ApplyApplicationTheme_Factory(contextProvider, themeOverrideBLProvider);
  }

  public static ApplyApplicationTheme newInstance(Context context,
      ThemeOverrideBL themeOverrideBL) {
    return new ApplyApplicationTheme(context, themeOverrideBL);
  }
}
