/*
 * Provides a GetTabIdList by retrieving a GetTabIdListAdapter and returning it as that interface.
 * The method is named provideGetTabSection, but what it yields is the GetTabIdList type.
 */
package com.elrefen.messenger.web.ioc;

import dagger.internal.Factory;

import com.elrefen.core.adapter.web.GetTabIdListAdapter;
import com.elrefen.web.adapter.GetTabIdList;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideGetTabSectionFactory implements Factory<GetTabIdList> {
  public final WebModule module;

  public final Provider<GetTabIdListAdapter> tabIdListAdapterProvider;

  public WebModule_ProvideGetTabSectionFactory(
      WebModule module,
      Provider<GetTabIdListAdapter> tabIdListAdapterProvider) {
    this.module = module;
    this.tabIdListAdapterProvider = tabIdListAdapterProvider;
  }

  @Override
  public GetTabIdList get() {
    // Each get call does a new lookup on the adapter provider before delegating.
    return provideGetTabSection(module, tabIdListAdapterProvider.get());
  }

  public static WebModule_ProvideGetTabSectionFactory create(WebModule module,
      Provider<GetTabIdListAdapter> tabIdListAdapterProvider) {
    return new WebModule_ProvideGetTabSectionFactory(module, tabIdListAdapterProvider);
  }

  public static GetTabIdList provideGetTabSection(WebModule module, GetTabIdListAdapter adapter) {
    // Throws NullPointerException when the adapter is null; otherwise returns it unchanged.
    return Preconditions.checkNotNullFromProvides(adapter);
  }
}
