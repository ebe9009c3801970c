/*
 * Obtains NormalizeRawPhoneNumbers from a NumberingModule provides method, passing it a
 * NumberingRepository from a Provider. get() resolves the repository, calls the module and rejects
 * a null result before returning it. The module is fixed at construction, so every object this
 * factory returns comes from that same module.
 */
package com.elrefen.numbering.ioc;

import dagger.internal.Factory;

import com.elrefen.numbering.data.repository.NumberingRepository;
import com.elrefen.numbering.domain.NormalizeRawPhoneNumbers;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NumberingModule_ProvidesNormalizeRawPhoneNumbersFactory
    implements Factory<NormalizeRawPhoneNumbers> {
  public final NumberingModule module;

  public final Provider<NumberingRepository> repositoryProvider;

  public NumberingModule_ProvidesNormalizeRawPhoneNumbersFactory(
      NumberingModule module, Provider<NumberingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NormalizeRawPhoneNumbers get() {
    return providesNormalizeRawPhoneNumbers(module, repositoryProvider.get());
  }

  public static NumberingModule_ProvidesNormalizeRawPhoneNumbersFactory create(
      NumberingModule module, Provider<NumberingRepository> repositoryProvider) {
    return new NumberingModule_ProvidesNormalizeRawPhoneNumbersFactory(module, repositoryProvider);
  }

  public static NormalizeRawPhoneNumbers providesNormalizeRawPhoneNumbers(
      NumberingModule module, NumberingRepository repository) {
    NormalizeRawPhoneNumbers contacts =
        module.providesNormalizeRawPhoneNumbers(repository);
    // checkNotNullFromProvides throws a NullPointerException when the module's method returns
    // null, so this factory never hands null to its callers.
    return Preconditions.checkNotNullFromProvides(contacts);
  }
}
