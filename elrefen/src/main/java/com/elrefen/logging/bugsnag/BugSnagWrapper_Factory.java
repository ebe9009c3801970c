/*
 * Builds BugSnagWrapper objects for Dagger from a Context and a GetBugsnagConfig. The factory
 * keeps one provider for each, and every get call asks both providers for a value before passing
 * them to the constructor.
 */
package com.elrefen.logging.bugsnag;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class BugSnagWrapper_Factory implements Factory<BugSnagWrapper> {
  public final Provider<Context> contextProvider;

  public final Provider<GetBugsnagConfig> configProvider;

  public BugSnagWrapper_Factory(
      Provider<Context> contextProvider, Provider<GetBugsnagConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public BugSnagWrapper get() {
    // The context is fetched before the config, so any side effects of the two providers happen in
    // that order.
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static BugSnagWrapper_Factory create(
      Provider<Context> contextProvider, Provider<GetBugsnagConfig> configProvider) {
    return new BugSnagWrapper_Factory(contextProvider, configProvider);
  }

  public static BugSnagWrapper newInstance(Context context, GetBugsnagConfig config) {
    return new BugSnagWrapper(context, config);
  }
}
