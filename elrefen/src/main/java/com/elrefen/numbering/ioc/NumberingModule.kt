package com.elrefen.numbering.ioc

import com.elrefen.numbering.data.repository.NumberingRepository
import com.elrefen.numbering.domain.NormalizeRawPhoneNumbers
import com.elrefen.numbering.domain.PhoneNumbersNormalizationBatchConfig

/** Provides the phone number normalization with its default batch size. */
class NumberingModule {
    fun providesNormalizeRawPhoneNumbers(repository: NumberingRepository): NormalizeRawPhoneNumbers =
        NormalizeRawPhoneNumbers(repository, PhoneNumbersNormalizationBatchConfig())
}
