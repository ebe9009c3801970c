/*
 * Holds an email address with read-only, password-required and verified flags. Equality, hashing
 * and the text form all cover the four fields.
 */
package com.elrefen.personaldata.domain

class EmailData(
        var email: String?,
        val isReadOnly: Boolean,
        val isPasswordNeeded: Boolean,
        val isVerified: Boolean
) {
    override fun toString() = "EmailData(email=$email, isReadOnly=$isReadOnly, isPasswordNeeded=$isPasswordNeeded, isVerified=$isVerified)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailData) return false
        if (email != other.email) return false
        if (isReadOnly != other.isReadOnly) return false
        if (isPasswordNeeded != other.isPasswordNeeded) return false
        if (isVerified != other.isVerified) return false
        return true
    }

    override fun hashCode(): Int {
        var result = email?.hashCode() ?: 0
        // Each Boolean adds 1 or 0 to the chain that multiplies by 31. For example, a null email
        // with every flag true gives ((0*31+1)*31+1)*31+1 = 993.
        result = 31 * result + (if (isReadOnly) 1 else 0)
        result = 31 * result + (if (isPasswordNeeded) 1 else 0)
        result = 31 * result + (if (isVerified) 1 else 0)
        return result
    }
}
