/*
 * Dagger factory that builds a new UserAccountSwitcherAdapter on each get, using a renderer
 * builder taken from the stored provider. create wraps a provider in a new factory, and
 * newInstance builds the adapter straight from a given builder.
 */
package com.elrefen.messenger.settings.ui.adapter;

import dagger.internal.Factory;

import com.elrefen.messenger.multiaccount.ui.renderer.UserAccountSwitcherRendererBuilder;

import javax.inject.Provider;

public final class UserAccountSwitcherAdapter_Factory
    implements Factory<UserAccountSwitcherAdapter> {
  public final Provider<UserAccountSwitcherRendererBuilder> rendererBuilderProvider;

  public UserAccountSwitcherAdapter_Factory(
      Provider<UserAccountSwitcherRendererBuilder> rendererBuilderProvider) {
    this.rendererBuilderProvider = rendererBuilderProvider;
  }

  @Override
  public UserAccountSwitcherAdapter get() {
    // The provider is asked on every call, so whether two adapters share a renderer builder
    // depends on what the provider returns.
    return newInstance(rendererBuilderProvider.get());
  }

  public static UserAccountSwitcherAdapter_Factory create(
      Provider<UserAccountSwitcherRendererBuilder> rendererBuilderProvider) {
    return new UserAccountSwitcherAdapter_Factory(rendererBuilderProvider);
  }

  public static UserAccountSwitcherAdapter newInstance(
      UserAccountSwitcherRendererBuilder rendererBuilder) {
    return new UserAccountSwitcherAdapter(rendererBuilder);
  }
}
