/*
 * Supplies the module's WebNavigationView to Dagger. Each get asks the module again through the
 * static helper.
 */
package com.elrefen.messenger.ui.fragment.ioc;

import dagger.internal.Factory;

import com.elrefen.web.WebNavigationView;

import dagger.internal.Preconditions;

public final class WebNavigationFragmentModule_ProvideWebNavigationViewFactory implements Factory<WebNavigationView> {
  public final WebNavigationFragmentModule module;

  public WebNavigationFragmentModule_ProvideWebNavigationViewFactory(WebNavigationFragmentModule module) {
    this.module = module;
  }

  @Override
  public WebNavigationView get() {
    return provideWebNavigationView(module);
  }

  public static WebNavigationView provideWebNavigationView(
      WebNavigationFragmentModule instance) {
    // A null view from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideWebNavigationView());
  }
}
