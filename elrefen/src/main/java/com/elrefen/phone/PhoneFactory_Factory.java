/*
 * Builds PhoneFactory instances from eight providers: subscriber country and NDC, a number
 * formatter, libphonenumber's PhoneNumberUtil and ShortNumberInfo, a cached number-utility
 * wrapper, the Android number helpers and a PhoneAssembler. get() asks each provider for a value
 * on every call and passes the values to newInstance, which calls the PhoneFactory constructor in
 * the same order. The factory stores only providers, so whether dependencies are shared between
 * PhoneFactory instances is up to those providers.
 */
package com.elrefen.phone;

import dagger.internal.Factory;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.ShortNumberInfo;
import com.elrefen.commons.phone.CachedPhoneNumberUtils;
import com.elrefen.phone.domain.SubscriberCountry;
import com.elrefen.phone.domain.SubscriberNDC;

import javax.inject.Provider;

public final class PhoneFactory_Factory implements Factory<PhoneFactory> {
  /**
   * Country and NDC come first here, matching the PhoneFactory constructor, although PhoneFactory
   * declares its own fields in a different order.
   */
  public final Provider<SubscriberCountry> countryProvider;
  public final Provider<SubscriberNDC> ndcProvider;
  public final Provider<PhoneNumberFormatter> formatterProvider;
  public final Provider<PhoneNumberUtil> phoneNumberUtilProvider;
  public final Provider<CachedPhoneNumberUtils> cachedPhoneNumberUtilsProvider;
  public final Provider<ShortNumberInfo> shortNumberInfoProvider;
  public final Provider<AndroidPhoneNumberUtils> androidPhoneNumberUtilsProvider;
  public final Provider<PhoneAssembler> phoneAssemblerProvider;

  public PhoneFactory_Factory(Provider<SubscriberCountry> countryProvider, Provider<SubscriberNDC> ndcProvider, Provider<PhoneNumberFormatter> formatterProvider, Provider<PhoneNumberUtil> phoneNumberUtilProvider, Provider<CachedPhoneNumberUtils> cachedPhoneNumberUtilsProvider, Provider<ShortNumberInfo> shortNumberInfoProvider, Provider<AndroidPhoneNumberUtils> androidPhoneNumberUtilsProvider, Provider<PhoneAssembler> phoneAssemblerProvider) {
    this.countryProvider = countryProvider;
    this.ndcProvider = ndcProvider;
    this.formatterProvider = formatterProvider;
    this.phoneNumberUtilProvider = phoneNumberUtilProvider;
    this.cachedPhoneNumberUtilsProvider = cachedPhoneNumberUtilsProvider;
    this.shortNumberInfoProvider = shortNumberInfoProvider;
    this.androidPhoneNumberUtilsProvider = androidPhoneNumberUtilsProvider;
    this.phoneAssemblerProvider = phoneAssemblerProvider;
  }

  @Override
  public PhoneFactory get() {
    // Every get() fetches all eight values again and builds a fresh PhoneFactory, so this factory
    // reuses nothing from an earlier call.
    return newInstance(countryProvider.get(), ndcProvider.get(), formatterProvider.get(), phoneNumberUtilProvider.get(), cachedPhoneNumberUtilsProvider.get(), shortNumberInfoProvider.get(), androidPhoneNumberUtilsProvider.get(), phoneAssemblerProvider.get());
  }

  public static PhoneFactory_Factory create(Provider<SubscriberCountry> countryProvider, Provider<SubscriberNDC> ndcProvider, Provider<PhoneNumberFormatter> formatterProvider, Provider<PhoneNumberUtil> phoneNumberUtilProvider, Provider<CachedPhoneNumberUtils> cachedPhoneNumberUtilsProvider, Provider<ShortNumberInfo> shortNumberInfoProvider, Provider<AndroidPhoneNumberUtils> androidPhoneNumberUtilsProvider, Provider<PhoneAssembler> phoneAssemblerProvider) {
    return new PhoneFactory_Factory(countryProvider, ndcProvider, formatterProvider, phoneNumberUtilProvider, cachedPhoneNumberUtilsProvider, shortNumberInfoProvider, androidPhoneNumberUtilsProvider, phoneAssemblerProvider);
  }

  /**
   * Argument order is country, NDC, formatter, PhoneNumberUtil, cached utils, ShortNumberInfo,
   * Android utils, assembler. It must stay aligned with the PhoneFactory constructor whenever
   * parameters are added or moved.
   */
  public static PhoneFactory newInstance(SubscriberCountry country, SubscriberNDC ndc, PhoneNumberFormatter formatter, PhoneNumberUtil phoneNumberUtil, CachedPhoneNumberUtils cachedPhoneNumberUtils, ShortNumberInfo shortNumberInfo, AndroidPhoneNumberUtils androidPhoneNumberUtils, PhoneAssembler phoneAssembler) {
    return new PhoneFactory(country, ndc, formatter, phoneNumberUtil, cachedPhoneNumberUtils, shortNumberInfo, androidPhoneNumberUtils, phoneAssembler);
  }
}
