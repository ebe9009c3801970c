package com.elrefen.commons.validator

/** Tells whether a text is a phone number. */
interface PhoneValidator {
    fun isValid(phone: String?): Boolean
}
