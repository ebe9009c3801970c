/*
 * Builds WebNavigationToolbarHandler objects from four Providers held by the factory. get() asks
 * each Provider for its current value, in the order fragment, action bar provider, resource
 * provider, dark mode check. It then passes them to newInstance, which calls the constructor with
 * the arguments in that same order.
 */
package com.elrefen.messenger.ui.fragment;

import dagger.internal.Factory;

import androidx.fragment.app.Fragment;

import com.elrefen.commons.ui.provider.ActionBarProvider;
import com.elrefen.commons.util.IsDarkModeEnabled;
import com.elrefen.core.util.ResourceProvider;

import javax.inject.Provider;

public final class WebNavigationToolbarHandler_Factory implements Factory<WebNavigationToolbarHandler> {
  public final Provider<Fragment> fragmentProvider;

  public final Provider<ActionBarProvider> actionBarProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<IsDarkModeEnabled> isDarkModeEnabledProvider;

  public WebNavigationToolbarHandler_Factory(Provider<Fragment> fragmentProvider,
      Provider<ActionBarProvider> actionBarProvider, Provider<ResourceProvider> resourceProvider,
      Provider<IsDarkModeEnabled> isDarkModeEnabledProvider) {
    this.fragmentProvider = fragmentProvider;
    this.actionBarProvider = actionBarProvider;
    this.resourceProvider = resourceProvider;
    this.isDarkModeEnabledProvider = isDarkModeEnabledProvider;
  }

  @Override
  public WebNavigationToolbarHandler get() {
    // The Providers are resolved on every call rather than once at construction, so each handler
    // gets whatever the providers return at that time.
    return newInstance(fragmentProvider.get(), actionBarProvider.get(), resourceProvider.get(), isDarkModeEnabledProvider.get());
  }

  public static WebNavigationToolbarHandler_Factory create(
      Provider<Fragment> fragmentProvider, Provider<ActionBarProvider> actionBarProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<IsDarkModeEnabled> isDarkModeEnabledProvider) {
    return new WebNavigationToolbarHandler_Factory(fragmentProvider, actionBarProvider, resourceProvider, isDarkModeEnabledProvider);
  }

  /**
   * Lets a caller that already holds the four values build a handler without going through the
   * Providers.
   */
  public static WebNavigationToolbarHandler newInstance(Fragment fragment,
      ActionBarProvider actionBarProvider, ResourceProvider resourceProvider,
      IsDarkModeEnabled isDarkModeEnabled) {
    return new WebNavigationToolbarHandler(fragment, actionBarProvider, resourceProvider, isDarkModeEnabled);
  }
}
