package OKL

/** Why phone numbers could not be normalized: the numbering API failed ([ApiFailure]). */
sealed class PhoneNumbersNormalizationError {
    object ApiFailure : PhoneNumbersNormalizationError()
}
