/*
 * Dagger Factory for PersonalDataDomainToDTOMapper. get() resolves a date format and AppUtils,
 * then the static provide method builds the mapper from the device id and that date format.
 */
package com.elrefen.messenger.settings.data.api;

import dagger.internal.Factory;

import com.elrefen.messenger.util.AppUtils;
import com.elrefen.personaldata.data.api.mapper.PersonalDataDomainToDTOMapper;
import com.elrefen.personaldata.domain.PersonalDataDateFormat;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvidePersonalDataDomainToDTOMapperFactory implements Factory<PersonalDataDomainToDTOMapper> {
  public final SettingsModule module;

  public final Provider<PersonalDataDateFormat> dateFormatProvider;

  public final Provider<AppUtils> appUtilsProvider;

  public SettingsModule_ProvidePersonalDataDomainToDTOMapperFactory(SettingsModule module,
      Provider<PersonalDataDateFormat> dateFormatProvider, Provider<AppUtils> appUtilsProvider) {
    this.module = module;
    this.dateFormatProvider = dateFormatProvider;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public PersonalDataDomainToDTOMapper get() {
    // Both providers are resolved on each call, so each get() builds a new mapper and reads the
    // device id again.
    return providePersonalDataDomainToDTOMapper(module, dateFormatProvider.get(), appUtilsProvider.get());
  }

  public static SettingsModule_ProvidePersonalDataDomainToDTOMapperFactory create(
      SettingsModule module, Provider<PersonalDataDateFormat> dateFormatProvider,
      Provider<AppUtils> appUtilsProvider) {
    return new SettingsModule_ProvidePersonalDataDomainToDTOMapperFactory(module, dateFormatProvider, appUtilsProvider);
  }

  public static PersonalDataDomainToDTOMapper providePersonalDataDomainToDTOMapper(
      SettingsModule instance, PersonalDataDateFormat dateFormat, AppUtils appUtils) {
    // The mapper takes the device id first and the date format second, the reverse of this
    // method's parameter order. A new expression is never null, so the check here only keeps the
    // provides contract.
    return Preconditions.checkNotNullFromProvides(new PersonalDataDomainToDTOMapper(appUtils.getUniqueDeviceId(), dateFormat));
  }
}
