/*
 * Factory for GetTabIdListAdapter that holds a provider of GetTabIdList. On each get() it resolves
 * that provider and constructs a new adapter through newInstance.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.bottomnavbar.domain.GetTabIdList;

import javax.inject.Provider;

public final class GetTabIdListAdapter_Factory implements Factory<GetTabIdListAdapter> {
  public final Provider<GetTabIdList> listProvider;

  public GetTabIdListAdapter_Factory(Provider<GetTabIdList> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public GetTabIdListAdapter get() {
    // A fresh lookup on each call, so the adapter receives whatever the provider currently yields.
    return newInstance(listProvider.get());
  }

  public static GetTabIdListAdapter_Factory create(Provider<GetTabIdList> listProvider) {
    return new GetTabIdListAdapter_Factory(listProvider);
  }

  public static GetTabIdListAdapter newInstance(GetTabIdList list) {
    return new GetTabIdListAdapter(list);
  }
}
