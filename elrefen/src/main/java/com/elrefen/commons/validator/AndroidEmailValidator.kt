/*
 * Accepts an email only if it is non-null, non-blank and matches Android's email pattern.
 */
package com.elrefen.commons.validator

import android.util.Patterns

open class AndroidEmailValidator: EmailValidator {
    override fun isValid(email: String?): Boolean {
        return !(email == null || email.isBlank())
                && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
