/*
 * Creates ContactsTypeAdapterRegister objects around a PhoneNumberDTOCollectionTypeAdapter taken
 * from a Provider. The adapter is not fetched when the factory is built, only when get() is
 * called, and each call builds a new register through newInstance.
 */
package com.elrefen.numbering.data;

import dagger.internal.Factory;

import com.elrefen.numbering.data.network.PhoneNumberDTOCollectionTypeAdapter;

import javax.inject.Provider;

public final class ContactsTypeAdapterRegister_Factory
    implements Factory<ContactsTypeAdapterRegister> {
  public final Provider<PhoneNumberDTOCollectionTypeAdapter> adapterProvider;

  public ContactsTypeAdapterRegister_Factory(
      Provider<PhoneNumberDTOCollectionTypeAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ContactsTypeAdapterRegister get() {
    // Whether several registers share one adapter depends on the provider, since this factory
    // keeps no result.
    return newInstance(adapterProvider.get());
  }

  public static ContactsTypeAdapterRegister_Factory create(
      Provider<PhoneNumberDTOCollectionTypeAdapter> adapterProvider) {
    return new ContactsTypeAdapterRegister_Factory(adapterProvider);
  }

  public static ContactsTypeAdapterRegister newInstance(PhoneNumberDTOCollectionTypeAdapter adapter) {
    return new ContactsTypeAdapterRegister(adapter);
  }
}
