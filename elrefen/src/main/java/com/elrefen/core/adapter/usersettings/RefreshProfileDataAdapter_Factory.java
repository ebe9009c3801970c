/*
 * Builds a RefreshProfileDataAdapter around a GetUsersData object for Dagger.
 */
package com.elrefen.core.adapter.usersettings;

import dagger.internal.Factory;


import com.elrefen.messenger.users.interactor.GetUsersData;

import javax.inject.Provider;

public final class RefreshProfileDataAdapter_Factory implements Factory<RefreshProfileDataAdapter> {
  public final Provider<GetUsersData> dataProvider;

  public RefreshProfileDataAdapter_Factory(Provider<GetUsersData> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public RefreshProfileDataAdapter get() {
    // GetUsersData is fetched from the provider on every call, not at construction, and each call
    // returns a separate adapter. Reuse of the data object is therefore up to the provider's
    // scope.
    return newInstance(dataProvider.get());
  }

  public static RefreshProfileDataAdapter_Factory create(Provider<GetUsersData> dataProvider) {
    return new RefreshProfileDataAdapter_Factory(dataProvider);
  }

  public static RefreshProfileDataAdapter newInstance(GetUsersData data) {
    return new RefreshProfileDataAdapter(data);
  }
}
