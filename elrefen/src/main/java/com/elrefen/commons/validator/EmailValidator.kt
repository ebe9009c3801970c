package com.elrefen.commons.validator

/** Tells whether a text is a well-formed e-mail address. */
interface EmailValidator {
    fun isValid(email: String?): Boolean
}
