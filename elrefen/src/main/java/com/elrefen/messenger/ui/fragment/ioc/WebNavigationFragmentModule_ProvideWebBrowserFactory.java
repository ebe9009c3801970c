/*
 * Exposes the module's WebBrowser through a Dagger Factory. Each get calls the module's
 * provideWebBrowser afresh, and create is an alternative to the constructor.
 */
package com.elrefen.messenger.ui.fragment.ioc;

import dagger.internal.Factory;

import com.elrefen.web.WebBrowser;

import dagger.internal.Preconditions;

public final class WebNavigationFragmentModule_ProvideWebBrowserFactory implements Factory<WebBrowser> {
  public final WebNavigationFragmentModule module;

  public WebNavigationFragmentModule_ProvideWebBrowserFactory(WebNavigationFragmentModule module) {
    this.module = module;
  }

  @Override
  public WebBrowser get() {
    return provideWebBrowser(module);
  }

  public static WebNavigationFragmentModule_ProvideWebBrowserFactory create(WebNavigationFragmentModule module) {
    return new WebNavigationFragmentModule_ProvideWebBrowserFactory(module);
  }

  public static WebBrowser provideWebBrowser(WebNavigationFragmentModule instance) {
    // Throws NullPointerException when the module returns null, so injected WebBrowser values are
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.provideWebBrowser());
  }
}
