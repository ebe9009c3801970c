/*
 * Builds LoadApplicationTheme objects from three injected providers: the theme applier, the
 * digital-hub flag and a cancellable scope. get() pulls one fresh value from each provider on
 * every call, in constructor order, and hands them to newInstance, so each call yields a new
 * object. create() only wraps the constructor. newInstance can be called directly when the three
 * dependencies are already at hand.
 */
package com.elrefen.messenger.theme.domain;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.CancellableScope;
import com.elrefen.messenger.digitalhub.domain.IsNewDigitalHubExperienceEnabled;
import com.elrefen.ui.theme.domain.ApplyApplicationTheme;

import javax.inject.Provider;

public final class LoadApplicationTheme_Factory implements Factory<LoadApplicationTheme> {
  public final Provider<ApplyApplicationTheme> applyThemeProvider;

  public final Provider<IsNewDigitalHubExperienceEnabled> enabledProvider;

  public final Provider<CancellableScope> scopeProvider;

  public LoadApplicationTheme_Factory(Provider<ApplyApplicationTheme> applyThemeProvider,
      Provider<IsNewDigitalHubExperienceEnabled> enabledProvider,
      Provider<CancellableScope> scopeProvider) {
    this.applyThemeProvider = applyThemeProvider;
    this.enabledProvider = enabledProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public LoadApplicationTheme get() {
    // No caching happens here: each get() builds a new LoadApplicationTheme. Any sharing depends
    // on what the providers themselves return.
    return newInstance(applyThemeProvider.get(), enabledProvider.get(), scopeProvider.get());
  }

  public static LoadApplicationTheme_Factory create(
      Provider<ApplyApplicationTheme> applyThemeProvider,
      Provider<IsNewDigitalHubExperienceEnabled> enabledProvider,
      Provider<CancellableScope> scopeProvider) {
    return new LoadApplicationTheme_Factory(applyThemeProvider, enabledProvider, scopeProvider);
  }

  /**
   * Passes the arguments straight to the constructor without checks, so nulls are not rejected
   * here.
   */
  public static LoadApplicationTheme newInstance(ApplyApplicationTheme applyTheme,
      IsNewDigitalHubExperienceEnabled enabled, CancellableScope scope) {
    return new LoadApplicationTheme(applyTheme, enabled, scope);
  }
}
