/*
 * Creates TabDeepLinkHandler objects, which have the most dependencies among the single-handler
 * factories here. They need a Context, a UriParser and four bottom navigation bar use cases. Those
 * use cases cover tab deep links, synced tabs, whether a tab is a web or web-section tab, and a
 * tab's URL. The constructor and create keep the six providers; get resolves all six and passes
 * them to newInstance, which alone calls the handler constructor.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.lordalin.platform.commons.util.UriParser;
import com.elrefen.messenger.bottomnavbar.domain.GetNavBarSyncTabs;
import com.elrefen.messenger.bottomnavbar.domain.GetTabDeepLinks;
import com.elrefen.messenger.bottomnavbar.domain.GetTabUrl;
import com.elrefen.messenger.bottomnavbar.domain.IsWebOrWebSectionTab;

import javax.inject.Provider;

public final class TabDeepLinkHandler_Factory implements Factory<TabDeepLinkHandler> {
  public final Provider<Context> contextProvider;

  public final Provider<UriParser> uriParserProvider;

  public final Provider<GetTabDeepLinks> getTabDeepLinksProvider;

  public final Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider;

  public final Provider<IsWebOrWebSectionTab> isWebOrWebSectionTabProvider;

  public final Provider<GetTabUrl> getTabUrlProvider;

  /**
   * Only stores the six providers. None is called until get, so a failing dependency shows up only
   * when a handler is requested.
   */
  public TabDeepLinkHandler_Factory(
      Provider<Context> contextProvider,
      Provider<UriParser> uriParserProvider,
      Provider<GetTabDeepLinks> getTabDeepLinksProvider,
      Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider,
      Provider<IsWebOrWebSectionTab> isWebOrWebSectionTabProvider,
      Provider<GetTabUrl> getTabUrlProvider) {
    this.contextProvider = contextProvider;
    this.uriParserProvider = uriParserProvider;
    this.getTabDeepLinksProvider = getTabDeepLinksProvider;
    this.getNavBarSyncTabsProvider = getNavBarSyncTabsProvider;
    this.isWebOrWebSectionTabProvider = isWebOrWebSectionTabProvider;
    this.getTabUrlProvider = getTabUrlProvider;
  }

  @Override
  public TabDeepLinkHandler get() {
    // The six provider calls run in declaration order on each get, Context first and GetTabUrl
    // last. Nothing is cached, and an exception from one provider stops the later ones.
    return newInstance(
        contextProvider.get(),
        uriParserProvider.get(),
        getTabDeepLinksProvider.get(),
        getNavBarSyncTabsProvider.get(),
        isWebOrWebSectionTabProvider.get(),
        getTabUrlProvider.get());
  }

  public static TabDeepLinkHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<UriParser> uriParserProvider,
      Provider<GetTabDeepLinks> getTabDeepLinksProvider,
      Provider<GetNavBarSyncTabs> getNavBarSyncTabsProvider,
      Provider<IsWebOrWebSectionTab> isWebOrWebSectionTabProvider,
      Provider<GetTabUrl> getTabUrlProvider) {
    return new TabDeepLinkHandler_Factory(
        contextProvider,
        uriParserProvider,
        getTabDeepLinksProvider,
        getNavBarSyncTabsProvider,
        isWebOrWebSectionTabProvider,
        getTabUrlProvider);
  }

  public static TabDeepLinkHandler newInstance(
      Context context,
      UriParser uriParser,
      GetTabDeepLinks getTabDeepLinks,
      GetNavBarSyncTabs getNavBarSyncTabs,
      IsWebOrWebSectionTab isWebOrWebSectionTab,
      GetTabUrl getTabUrl) {
    // Parameter order must match the handler constructor. Since all six types differ, a reordering
    // is caught at compile time.
    return new TabDeepLinkHandler(
        context,
        uriParser,
        getTabDeepLinks,
        getNavBarSyncTabs,
        isWebOrWebSectionTab,
        getTabUrl);
  }
}
