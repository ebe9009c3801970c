/*
 * Creates PersonalDataDTOToDomainMapper instances, each built around the PersonalDataDateFormat
 * its provider returns at get() time. create() wraps the provider, and newInstance() builds the
 * mapper from a date format the caller already has.
 */
package com.elrefen.personaldata.data.api.mapper;

import dagger.internal.Factory;

import com.elrefen.personaldata.domain.PersonalDataDateFormat;

import javax.inject.Provider;

public final class PersonalDataDTOToDomainMapper_Factory implements Factory<PersonalDataDTOToDomainMapper> {
  public final Provider<PersonalDataDateFormat> dateFormatProvider;

  public PersonalDataDTOToDomainMapper_Factory(Provider<PersonalDataDateFormat> dateFormatProvider) {
    this.dateFormatProvider = dateFormatProvider;
  }

  @Override
  public PersonalDataDTOToDomainMapper get() {
    // Each call builds a new mapper around whatever date format the provider returns.
    return newInstance(dateFormatProvider.get());
  }

  public static PersonalDataDTOToDomainMapper_Factory create(Provider<PersonalDataDateFormat> dateFormatProvider) {
    return new PersonalDataDTOToDomainMapper_Factory(dateFormatProvider);
  }

  public static PersonalDataDTOToDomainMapper newInstance(PersonalDataDateFormat dateFormat) {
    return new PersonalDataDTOToDomainMapper(dateFormat);
  }
}
