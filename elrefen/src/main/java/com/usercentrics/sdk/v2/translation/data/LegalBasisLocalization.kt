package com.usercentrics.sdk.v2.translation.data

/** The legal bases' texts in the user's language, by key. */
internal data class LegalBasisLocalization(val legalBasis: Map<String, String>)
