/*
 * Maps the SDK-layer fragment and general error objects one-to-one onto their domain counterparts,
 * so that code above the SDK sees only domain errors.
 */
package com.elrefen.liveperson.domain

import com.elrefen.liveperson.sdk.SdkFragmentError
import com.elrefen.liveperson.sdk.SdkFragmentNotFound
import com.elrefen.liveperson.sdk.SdkGeneralError

import com.elrefen.liveperson.sdk.LivePersonSdkError
import com.elrefen.liveperson.sdk.LivePersonSdkFragmentError

/**
 * The when has no else branch, so a new SDK error subtype will not compile until it is mapped
 * here.
 */
internal fun LivePersonSdkFragmentError.toDomain(): LivePersonFragmentError =
    when (this) {
        SdkFragmentError -> DomainFragmentError
        SdkFragmentNotFound -> DomainFragmentNotFound
    }

internal fun LivePersonSdkError.toDomain(): LivePersonGeneralError =
    when (this) {
        SdkGeneralError -> DomainGeneralError
    }
