/*
 * Builds OpenUrlIntentProvider from four collaborators: GetNewWebViewIntent,
 * HasWebSectionTopNavigationMode, GetWebSectionTabIntent and GetTabIdList. Each is held as a
 * Provider that is stored at construction and resolved only inside get. The navigation-mode
 * dependency is itself built from GetWebNavigationModeForUrl and GetWebSectionUrl, so one get here
 * may pull several layers of objects into being.
 */
package com.elrefen.web.usecase;

import dagger.internal.Factory;

import com.elrefen.web.adapter.GetNewWebViewIntent;
import com.elrefen.web.adapter.GetTabIdList;
import com.elrefen.web.adapter.GetWebSectionTabIntent;

import javax.inject.Provider;

public final class OpenUrlIntentProvider_Factory implements Factory<OpenUrlIntentProvider> {
  public final Provider<GetNewWebViewIntent> newWebViewIntentProvider;

  /**
   * Despite the field's name, this provider supplies a HasWebSectionTopNavigationMode check, not a
   * mode value.
   */
  public final Provider<HasWebSectionTopNavigationMode> navigationModeProvider;

  public final Provider<GetWebSectionTabIntent> sectionTabIntentProvider;

  public final Provider<GetTabIdList> tabIdListProvider;

  public OpenUrlIntentProvider_Factory(Provider<GetNewWebViewIntent> newWebViewIntentProvider,
      Provider<HasWebSectionTopNavigationMode> navigationModeProvider,
      Provider<GetWebSectionTabIntent> sectionTabIntentProvider,
      Provider<GetTabIdList> tabIdListProvider) {
    this.newWebViewIntentProvider = newWebViewIntentProvider;
    this.navigationModeProvider = navigationModeProvider;
    this.sectionTabIntentProvider = sectionTabIntentProvider;
    this.tabIdListProvider = tabIdListProvider;
  }

  @Override
  public OpenUrlIntentProvider get() {
    // The four providers are queried in declaration order, from the new-web-view intent first to
    // the tab id list last. An exception from one stops the rest, and no OpenUrlIntentProvider is
    // returned.
    return newInstance(newWebViewIntentProvider.get(), navigationModeProvider.get(), sectionTabIntentProvider.get(), tabIdListProvider.get());
  }

  public static OpenUrlIntentProvider_Factory create(
      Provider<GetNewWebViewIntent> newWebViewIntentProvider,
      Provider<HasWebSectionTopNavigationMode> navigationModeProvider,
      Provider<GetWebSectionTabIntent> sectionTabIntentProvider,
      Provider<GetTabIdList> tabIdListProvider) {
    return new OpenUrlIntentProvider_Factory(newWebViewIntentProvider, navigationModeProvider, sectionTabIntentProvider, tabIdListProvider);
  }

  /**
   * Parameter order follows the OpenUrlIntentProvider constructor. The constructor, create and get
   * use the same order.
   */
  public static OpenUrlIntentProvider newInstance(GetNewWebViewIntent newWebViewIntent,
      HasWebSectionTopNavigationMode navigationMode,
      GetWebSectionTabIntent sectionTabIntent, GetTabIdList tabIdList) {
    return new OpenUrlIntentProvider(newWebViewIntent, navigationMode, sectionTabIntent, tabIdList);
  }
}
