package com.elrefen.messenger.global.novum.domain.model

/** The login page's SMS code script and the pattern that finds the code in an SMS. */
class SmsAutoFill(val fillerJs: String?, val captureRegEx: String?)
