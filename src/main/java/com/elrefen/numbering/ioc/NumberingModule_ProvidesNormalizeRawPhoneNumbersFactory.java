package com.elrefen.numbering.ioc;

import dagger.internal.Factory;

import com.elrefen.numbering.data.repository.NumberingRepository;
import com.elrefen.numbering.domain.NormalizeRawPhoneNumbers;

import dagger.internal.Preconditions;

public final class NumberingModule_ProvidesNormalizeRawPhoneNumbersFactory
    implements Factory<NormalizeRawPhoneNumbers> {
  /**
   * The module builds the use case from the given repository. A null result throws
   * NullPointerException instead of being returned.
   */
  public static NormalizeRawPhoneNumbers providesNormalizeRawPhoneNumbers(
      NumberingModule module, NumberingRepository repository) {
    NormalizeRawPhoneNumbers contacts =
        module.providesNormalizeRawPhoneNumbers(repository);
    return Preconditions.checkNotNullFromProvides(contacts);
  }
}
