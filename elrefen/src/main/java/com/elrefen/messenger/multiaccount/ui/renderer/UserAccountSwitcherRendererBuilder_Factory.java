/*
 * Dagger factory for UserAccountSwitcherRendererBuilder. It keeps one provider per renderer the
 * builder needs and creates a new builder on each get, using the renderers the providers return at
 * that moment.
 */
package com.elrefen.messenger.multiaccount.ui.renderer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link UserAccountSwitcherRendererBuilder}
 */
public final class UserAccountSwitcherRendererBuilder_Factory
        implements Factory<UserAccountSwitcherRendererBuilder> {
  /**
   * The four providers match the builder's constructor parameters in order: the account row,
   * current-account title, new-account and max-accounts renderers.
   */
  public final Provider<UserAccountRenderer> userAccountRendererProvider;

  public final Provider<CurrentUserAccountTitleRenderer>
          currentUserAccountTitleRendererProvider;

  public final Provider<NewAccountRenderer> newAccountRendererProvider;

  public final Provider<MaxAccountsRenderer> maxAccountsRendererProvider;

  public UserAccountSwitcherRendererBuilder_Factory(
      Provider<UserAccountRenderer> userAccountRendererProvider,
      Provider<CurrentUserAccountTitleRenderer> currentUserAccountTitleRendererProvider,
      Provider<NewAccountRenderer> newAccountRendererProvider,
      Provider<MaxAccountsRenderer> maxAccountsRendererProvider) {
    this.userAccountRendererProvider = userAccountRendererProvider;
    this.currentUserAccountTitleRendererProvider = currentUserAccountTitleRendererProvider;
    this.newAccountRendererProvider = newAccountRendererProvider;
    this.maxAccountsRendererProvider = maxAccountsRendererProvider;
  }

  /**
   * Each call reads all four providers and builds a separate builder. Its drop-down flag therefore
   * starts false and is not shared with builders from earlier calls.
   */
  @Override
  public UserAccountSwitcherRendererBuilder get() {
    return newInstance(
        userAccountRendererProvider.get(),
        currentUserAccountTitleRendererProvider.get(),
        newAccountRendererProvider.get(),
        maxAccountsRendererProvider.get());
  }

  /**
   * Only stores the providers; none is read until get runs.
   */
  public static UserAccountSwitcherRendererBuilder_Factory create(
      Provider<UserAccountRenderer> userAccountRendererProvider,
      Provider<CurrentUserAccountTitleRenderer> currentUserAccountTitleRendererProvider,
      Provider<NewAccountRenderer> newAccountRendererProvider,
      Provider<MaxAccountsRenderer> maxAccountsRendererProvider) {
    return new UserAccountSwitcherRendererBuilder_Factory(
        userAccountRendererProvider,
        currentUserAccountTitleRendererProvider,
        newAccountRendererProvider,
        maxAccountsRendererProvider);
  }

  /**
   * Proxies {@link UserAccountSwitcherRendererBuilder#UserAccountSwitcherRendererBuilder}.
   */
  public static UserAccountSwitcherRendererBuilder newInstance(
      UserAccountRenderer userAccountRenderer,
      CurrentUserAccountTitleRenderer currentUserAccountTitleRenderer,
      NewAccountRenderer newAccountRenderer,
      MaxAccountsRenderer maxAccountsRenderer) {
    // Passes the renderers to the constructor in the same order, where each one is registered as a
    // prototype and three are tied to their view model classes.
    return new UserAccountSwitcherRendererBuilder(userAccountRenderer, currentUserAccountTitleRenderer, newAccountRenderer, maxAccountsRenderer);
  }
}
