/*
 * A phone is valid when it is non-null, not blank, and matched whole by Android's Patterns.PHONE.
 */
package com.elrefen.commons.validator

import android.util.Patterns

open class AndroidPhoneValidator : PhoneValidator {
    override fun isValid(phone: String?): Boolean =
        !(phone == null || phone.isBlank()) && Patterns.PHONE.matcher(phone).matches()
}
