/*
 * Fills four WebViewActivity fields, each from its own static method: a deferred factory, the top
 * bar actions controller, a builder for web navigation fragments and a lookup of the default
 * colour variant. Each method only assigns, so the fields must be package-visible and the methods
 * may run in any order.
 */
package com.elrefen.messenger.ui.activity;

import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.topbar.ui.GetDefaultColorVariant;
import com.elrefen.messenger.topbar.ui.TopBarActionsController;
import com.elrefen.messenger.ui.fragment.WebNavigationFragmentBuilder;

public final class WebViewActivity_MembersInjector {
  public static void injectDeferredFactory(WebViewActivity instance,
      DeferredFactory deferredFactory) {
    instance.deferredFactory = deferredFactory;
  }

  public static void injectTopBarActionsController(WebViewActivity instance,
      TopBarActionsController topBarActionsController) {
    instance.topBarActionsController = topBarActionsController;
  }

  public static void injectWebNavigationFragmentBuilder(WebViewActivity instance,
      WebNavigationFragmentBuilder webNavigationFragmentBuilder) {
    instance.webNavigationFragmentBuilder = webNavigationFragmentBuilder;
  }

  public static void injectGetDefaultColorVariant(WebViewActivity instance,
      GetDefaultColorVariant getDefaultColorVariant) {
    instance.getDefaultColorVariant = getDefaultColorVariant;
  }
}
