/*
 * Supplies the SetCurrentUserData binding by routing a SetCurrentUserPersonalData from its
 * provider through the module's provideSetCurrentUserDataAdapter method. The module instance is
 * held as given, and the data is fetched only when get() runs, so each call asks the provider
 * again.
 */
package com.elrefen.core.adapter.personaldata;

import dagger.internal.Factory;

import com.elrefen.personaldata.adapter.SetCurrentUserData;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalDataAdapterModule_ProvideSetCurrentUserDataAdapterFactory implements Factory<SetCurrentUserData> {
  public final PersonalDataAdapterModule module;

  public final Provider<SetCurrentUserPersonalData> dataProvider;

  public PersonalDataAdapterModule_ProvideSetCurrentUserDataAdapterFactory(
      PersonalDataAdapterModule module,
      Provider<SetCurrentUserPersonalData> dataProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
  }

  @Override
  public SetCurrentUserData get() {
    return provideSetCurrentUserDataAdapter(module, dataProvider.get());
  }

  public static PersonalDataAdapterModule_ProvideSetCurrentUserDataAdapterFactory create(
      PersonalDataAdapterModule module,
      Provider<SetCurrentUserPersonalData> dataProvider) {
    return new PersonalDataAdapterModule_ProvideSetCurrentUserDataAdapterFactory(module, dataProvider);
  }

  public static SetCurrentUserData provideSetCurrentUserDataAdapter(
      PersonalDataAdapterModule instance,
      SetCurrentUserPersonalData data) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null SetCurrentUserData.
    return Preconditions.checkNotNullFromProvides(instance.provideSetCurrentUserDataAdapter(data));
  }
}
