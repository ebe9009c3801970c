/*
 * Records whether a password is required, along with a mutable optional password that starts
 * empty.
 */
package com.elrefen.personaldata.domain

import com.annimon.stream.Optional

class PasswordData(
        val isPasswordNeeded: Boolean?
) {
    var password: Optional<String> = Optional.empty()

    /**
     * Only isPasswordNeeded takes part in equality, hashing and toString. The stored password
     * never affects comparison and never appears in the printed text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordData) return false
        if (isPasswordNeeded != other.isPasswordNeeded) return false
        return true
    }

    override fun hashCode() = isPasswordNeeded?.hashCode() ?: 0

    override fun toString() = "PasswordData(isPasswordNeeded=$isPasswordNeeded)"
}
