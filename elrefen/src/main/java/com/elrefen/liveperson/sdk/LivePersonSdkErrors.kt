package com.elrefen.liveperson.sdk

/** A failure the live chat SDK reports. */
sealed interface LivePersonSdkError

/** The SDK reported a failure. */
object SdkGeneralError : LivePersonSdkError

/** Why the SDK gave no conversation screen. */
sealed interface LivePersonSdkFragmentError

/** The SDK could not build the conversation screen. */
object SdkFragmentError : LivePersonSdkFragmentError

/** The SDK has no conversation screen to give. */
object SdkFragmentNotFound : LivePersonSdkFragmentError
