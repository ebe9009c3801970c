/*
 * Holds a nullable birth date with nullable read-only and validity flags. Equality, hashing and
 * the text form all use the three fields, so instances with equal contents behave alike in sets
 * and maps.
 */
package com.elrefen.personaldata.domain

import java.util.Date

class Birthday(
    val date: Date?,
    val isReadOnly: Boolean?,
    val isValid: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Birthday) return false
        if (date != other.date) return false
        if (isReadOnly != other.isReadOnly) return false
        if (isValid != other.isValid) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so a Birthday with every field null hashes to 0.
        var result = date?.hashCode() ?: 0
        result = 31 * result + (isReadOnly?.hashCode() ?: 0)
        result = 31 * result + (isValid?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Birthday(date=$date, isReadOnly=$isReadOnly, isValid=$isValid)"
    }
}
