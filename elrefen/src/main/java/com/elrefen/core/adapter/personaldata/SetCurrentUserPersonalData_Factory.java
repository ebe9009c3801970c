/*
 * Constructs SetCurrentUserPersonalData from a GetUsersData dependency; get() resolves the
 * provider and delegates to newInstance, producing a new object on every call.
 */
package com.elrefen.core.adapter.personaldata;

import dagger.internal.Factory;

import com.elrefen.messenger.users.interactor.GetUsersData;

import javax.inject.Provider;

public final class SetCurrentUserPersonalData_Factory implements Factory<SetCurrentUserPersonalData> {
  public final Provider<GetUsersData> getUsersDataProvider;

  public SetCurrentUserPersonalData_Factory(Provider<GetUsersData> getUsersDataProvider) {
    this.getUsersDataProvider = getUsersDataProvider;
  }

  @Override
  public SetCurrentUserPersonalData get() {
    return newInstance(getUsersDataProvider.get());
  }

  public static SetCurrentUserPersonalData_Factory create(Provider<GetUsersData> getUsersDataProvider) {
    return new SetCurrentUserPersonalData_Factory(getUsersDataProvider);
  }

  /**
   * Constructs directly from an already resolved GetUsersData, with no provider lookup and no null
   * check on the argument.
   */
  public static SetCurrentUserPersonalData newInstance(GetUsersData getUsersData) {
    return new SetCurrentUserPersonalData(getUsersData);
  }
}
